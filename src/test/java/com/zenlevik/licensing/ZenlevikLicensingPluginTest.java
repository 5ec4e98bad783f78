package com.zenlevik.licensing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.namespace.PackageNamespace;
import org.osgi.framework.wiring.BundleCapability;
import org.osgi.framework.wiring.BundleWiring;

/**
 * Runs the plug-in's jobs in the Eclipse host as a calling plug-in does: its classes come from the
 * started bundle and the plug-in from getDefault().
 */
public class ZenlevikLicensingPluginTest
{
    /**
     * The started com.zenlevik.licensing bundle.
     */
    private static Bundle bundle;

    /**
     * The activator's class name.
     */
    private static final String PLUGIN = "com.zenlevik.licensing.ZenlevikLicensingPlugin"; //$NON-NLS-1$

    /**
     * Starts the host.
     *
     * @throws Exception
     *             when the host cannot start
     */
    @BeforeClass
    public static void startHost() throws Exception
    {
        bundle = EclipseHost.start(false);
    }

    /**
     * Calls the public method of that name and argument count.
     *
     * @param target
     *            the object, or a Class for a static method
     * @param name
     *            the method's name
     * @param args
     *            the arguments
     * @return what the method returned
     * @throws Exception
     *             what the method threw
     */
    private static Object call(final Object target, final String name, final Object... args) throws Exception
    {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods())
        {
            if (method.getName().equals(name) && method.getParameterCount() == args.length)
            {
                return method.invoke(target instanceof Class ? null : target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    /**
     * Returns the running plug-in as a calling plug-in gets it.
     *
     * @return getDefault() of the class loaded from the bundle
     * @throws Exception
     *             on failure
     */
    private static Object plugin() throws Exception
    {
        return call(bundle.loadClass(PLUGIN), "getDefault"); //$NON-NLS-1$
    }

    /**
     * The host starts the bundle; stop and start run the activator.
     *
     * @throws Exception
     *             on failure
     */
    @Test
    public void lifecycle() throws Exception
    {
        assertEquals(Bundle.ACTIVE, bundle.getState());
        assertSame(bundle, call(plugin(), "getBundle")); //$NON-NLS-1$
        assertEquals(ZenlevikLicensingPlugin.PLUGIN_ID, call(plugin(), "getID")); //$NON-NLS-1$
        bundle.stop();
        assertNull(plugin());
        bundle.start();
        assertSame(bundle, call(plugin(), "getBundle")); //$NON-NLS-1$
    }

    /**
     * The page-finder URL carries the bundle's version, the form-encoded page and the flag.
     *
     * @throws Exception
     *             on failure
     */
    @Test
    public void dynamicURL() throws Exception
    {
        String base = "http://www.licensing-portal.example/PageFinder/getpage?version=1.0.0&page="; //$NON-NLS-1$
        assertEquals(base + "my+page&ignore=false", call(plugin(), "getDynamicURL", "my page", false)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        assertEquals(base + "a%26b&ignore=true", call(plugin(), "getDynamicURL", "a&b", true)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        assertEquals(base + "null&ignore=true", call(plugin(), "getDynamicURL", null, true)); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Each log call writes an entry with the plug-in id, its severity and a stack trace only when
     * an exception was given.
     *
     * @throws Exception
     *             on failure
     */
    @Test
    public void logging() throws Exception
    {
        assertLogged("logError", "4"); //$NON-NLS-1$ //$NON-NLS-2$
        assertLogged("logError", "4", new IllegalStateException()); //$NON-NLS-1$ //$NON-NLS-2$
        assertLogged("logWarning", "2"); //$NON-NLS-1$ //$NON-NLS-2$
        assertLogged("logWarning", "2", new IllegalStateException()); //$NON-NLS-1$ //$NON-NLS-2$
        assertLogged("logInfo", "1"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * Calls a log method with a new message and asserts that the log holds one entry of the
     * plug-in with that message and severity, with a stack trace only when an exception was given.
     *
     * @param method
     *            the log method
     * @param severity
     *            the severity code
     * @param exception
     *            no exception, or the one to log
     * @throws Exception
     *             on failure
     */
    private static void assertLogged(final String method, final String severity, final Throwable... exception)
        throws Exception
    {
        String message = method + " " + System.nanoTime(); //$NON-NLS-1$
        call(plugin(), method, exception.length == 0 ? new Object[] {message} : new Object[] {message, exception[0]});
        List<String> found = new ArrayList<String>();
        for (String entry : Files.readString(EclipseHost.LOG.toPath()).split("!ENTRY ")) //$NON-NLS-1$
        {
            if (entry.contains("!MESSAGE " + message + System.lineSeparator())) //$NON-NLS-1$
            {
                found.add(entry);
            }
        }
        assertEquals(message, 1, found.size());
        assertTrue(found.get(0), found.get(0).startsWith(ZenlevikLicensingPlugin.PLUGIN_ID + " " + severity + " ")); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals(found.get(0), exception.length == 1, found.get(0).contains("!STACK")); //$NON-NLS-1$
    }

    /**
     * The error dialog opens with the title and message and returns once it is closed.
     *
     * @throws Exception
     *             on failure
     */
    @Test(timeout = 60000)
    public void errorDialog() throws Exception
    {
        Object display = call(bundle.loadClass("org.eclipse.swt.widgets.Display"), "getDefault"); //$NON-NLS-1$ //$NON-NLS-2$
        List<Object> seen = new ArrayList<Object>();
        call(display, "timerExec", 500, (Runnable) () -> //$NON-NLS-1$
        {
            try
            {
                Object shell = ((Object[]) call(display, "getShells"))[0]; //$NON-NLS-1$
                seen.add(call(shell, "getText")); //$NON-NLS-1$
                labels(shell, seen);
                call(shell, "close"); //$NON-NLS-1$
            }
            catch (Exception e)
            {
                seen.add(e);
            }
        });
        call(plugin(), "showErrorDialog", "The title", "The message"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        assertEquals("The title", seen.get(0)); //$NON-NLS-1$
        assertTrue(seen.toString(), seen.contains("The message")); //$NON-NLS-1$
    }

    /**
     * Collects the texts of the labels inside a composite.
     *
     * @param composite
     *            a shell or composite
     * @param texts
     *            where the texts go
     * @throws Exception
     *             on failure
     */
    private static void labels(final Object composite, final List<Object> texts) throws Exception
    {
        for (Object child : (Object[]) call(composite, "getChildren")) //$NON-NLS-1$
        {
            if (child.getClass().getSimpleName().equals("Label")) //$NON-NLS-1$
            {
                texts.add(call(child, "getText")); //$NON-NLS-1$
            }
            else if (bundle.loadClass("org.eclipse.swt.widgets.Composite").isInstance(child)) //$NON-NLS-1$
            {
                labels(child, texts);
            }
        }
    }

    /**
     * The operation check answers as the code is written.
     *
     * @throws Exception
     *             on failure
     */
    @Test
    public void operationCheck() throws Exception
    {
        Object id = bundle.loadClass("com.zenlevik.licensing.me4s.ME4SLicensedOperations").getField("OPERATION_ID_VALIDATE").get(null); //$NON-NLS-1$ //$NON-NLS-2$
        assertEquals(Boolean.TRUE, call(plugin(), "isOperationLicensed", id)); //$NON-NLS-1$
    }

    /**
     * Each ME4S message holds the text of messages.properties in the bundle.
     *
     * @throws Exception
     *             on failure
     */
    @Test
    public void messages() throws Exception
    {
        Properties texts = new Properties();
        try (InputStream in = bundle.getEntry("com/zenlevik/licensing/me4s/messages.properties").openStream()) //$NON-NLS-1$
        {
            texts.load(in);
        }
        Class<?> messages = bundle.loadClass("com.zenlevik.licensing.me4s.Messages"); //$NON-NLS-1$
        assertEquals(4, texts.size());
        for (String key : texts.stringPropertyNames())
        {
            Object text = messages.getField(key).get(null);
            assertEquals(texts.getProperty(key), text);
            assertFalse(key, text.toString().startsWith("NLS missing message")); //$NON-NLS-1$
        }
    }

    /**
     * Both packages, com.zenlevik.licensing and com.zenlevik.licensing.me4s, are exported and
     * nothing else.
     *
     * @throws Exception
     *             on failure
     */
    @Test
    public void exports() throws Exception
    {
        Set<Object> exported = new HashSet<Object>();
        for (BundleCapability capability : bundle.adapt(BundleWiring.class).getCapabilities(PackageNamespace.PACKAGE_NAMESPACE))
        {
            exported.add(capability.getAttributes().get(PackageNamespace.PACKAGE_NAMESPACE));
        }
        assertEquals(Set.of("com.zenlevik.licensing", "com.zenlevik.licensing.me4s"), exported); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
