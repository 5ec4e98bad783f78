package com.zenlevik.licensing;

import java.net.URLEncoder;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

/**
 * The plugin class for com.zenlevik.licensing plugin and exposes licensing
 * functionality to other licensing plugins.
 */
public class ZenlevikLicensingPlugin extends AbstractUIPlugin
{

    /**
     * The unique identifier for this plugin
     */
    public static final String PLUGIN_ID = "com.zenlevik.licensing"; //$NON-NLS-1$

    /**
     * The preference key for getting the ExpirationThreshold property value
     */
    private static final String EXPIRATION_WARNING_THRESHOLD_PREF = "alerts.ExpirationThreshold"; // $NON-NLS-1$

    /**
     * Separator between the major, minor and micro parts in getVersion.
     */
    public static final String DOT = "."; // $NON-NLS-1$

    // Central plugin class
    private static ZenlevikLicensingPlugin plugin;

    /**
     * Return the instance of the plugin
     * 
     * @return Returns the instance of the plugin.
     */
    public static ZenlevikLicensingPlugin getDefault()
    {
        // Null before start has run and after stop has run.
        return plugin;
    }

    /**
     * Return the plugin ID
     * 
     * @return the plugin identifier string
     */
    public String getID()
    {
        return ZenlevikLicensingPlugin.PLUGIN_ID;
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(final BundleContext context) throws Exception
    {
        // The framework is started before the instance is published, so getDefault() never hands
        // out a half-started plugin.
        super.start(context);

        plugin = this;
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(final BundleContext context) throws Exception
    {
        // Cleared before the framework shutdown, so callers stop getting this instance while it is
        // being stopped.
        plugin = null;

        super.stop(context);
    }

    /**
     * Determine if the given operation is licensed
     * 
     * @param operationId
     *            the ID of the operation to test
     * 
     * @return true if the givean operation is licensed, false otherwise
     */
    public Boolean isOperationLicensed(final String operationId)
    {
        return true;
    }

    /**
     * Log and error to the plugin. Performs our internal logging.
     * 
     * @param msg
     *            the error to log
     */
    public void logError(final String msg)
    {
        logError(msg, null);
    }

    /**
     * Log and error to the plugin. Performs our internal logging.
     * 
     * @param msg
     *            the error to log
     * @param ex
     *            the nested exception
     */
    public void logError(final String msg, final Throwable ex)
    {
        // The plugin ID tags the entry in the log. A null exception gives an entry with no stack
        // trace.
        getLog().log(new Status(IStatus.ERROR, getID(), msg, ex));
    }

    /**
     * Log a warning message to the plugin log.
     * 
     * @param msg
     *            the warning message
     */
    public void logWarning(final String msg)
    {
        logWarning(msg, null);
    }

    /**
     * Log a warning message to the plugin log.
     * 
     * @param msg
     *            the warning message
     * @param ex
     *            the nested exception
     */
    public void logWarning(final String msg, final Throwable ex)
    {
        getLog().log(new Status(IStatus.WARNING, getID(), msg, ex));
    }

    /**
     * Log an informational message to the plugin log.
     * 
     * @param msg
     *            the informational message
     */
    public void logInfo(final String msg)
    {
        // Info entries never carry an exception.
        getLog().log(new Status(IStatus.INFO, getID(), msg));
    }

    // Notify the user if an internal error has occurred
    public void showErrorDialog(final String title, final String message)
    {
        // SWT widgets must be used on the display thread. syncExec runs the dialog there and
        // blocks the caller until the user closes it. The null parent shell opens the dialog
        // without an owning window.
        Display.getDefault().syncExec(new Runnable()
        {
            public void run()
            {
                // Displays an error dialog
                MessageDialog.openError(null, title, message);
            }
        });
    }

    /**
     * Returns the url of the page to load into the web browser, built from the
     * current product version, the page name and the ignore flag
     * 
     * @param pageName
     *            the name of the page to request
     * @param ignoreVersion
     *            a boolean passed as the ignore parameter of the url
     * @return string containing the url of the requested page
     */
    public String getDynamicURL(final String pageName, final boolean ignoreVersion)
    {
        // For bundle version 1.2.3, page "my page" and ignoreVersion false, this gives
        // ...getpage?version=1.2.3&page=my+page&ignore=false.
        StringBuilder dynamicURL = new StringBuilder("http://www.licensing-portal.example/PageFinder/getpage?"); //$NON-NLS-1$
        dynamicURL.append("version=").append(encode(getVersion())).append("&"); //$NON-NLS-1$ //$NON-NLS-2$

        dynamicURL.append("page=").append(encode(pageName)).append("&"); //$NON-NLS-1$ //$NON-NLS-2$

        // The boolean is appended as literal "true" or "false" and needs no encoding.
        dynamicURL.append("ignore=").append(ignoreVersion); //$NON-NLS-1$

        return dynamicURL.toString();
    }

    protected static String encode(final String string)
    {
        try
        {
            // This uses form encoding, so a space becomes "+" and "&" becomes "%26". UTF-8 is
            // always supported. A null string throws here, lands in the catch, and comes back as
            // null, which the URL then shows as the text "null".
            return URLEncoder.encode(string, "UTF-8"); //$NON-NLS-1$
        }
        catch (Exception e)
        {
            return string;
        }
    }

    /**
     * Requires the plugin to be started, since getDefault() is null otherwise. The qualifier is
     * dropped, so 1.2.3.qualifier becomes "1.2.3".
     */
    protected static String getVersion()
    {
        // major.minor.micro of this bundle
        Version version = getDefault().getBundle().getVersion();
        StringBuilder vb = new StringBuilder();

        vb.append(version.getMajor());
        vb.append(DOT);
        vb.append(version.getMinor());
        vb.append(DOT);
        vb.append(version.getMicro());

        return vb.toString();
    }
}
