package com.zenlevik.licensing;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.launch.Framework;

/**
 * The host's part, not the plug-in's: starts Equinox with every bundle jar of the class path,
 * target/classes as this plug-in and a bundle that wraps the plain batik and SAC jars as the
 * org.apache.batik.css bundle of Eclipse's own distribution, then starts this plug-in.
 */
public final class EclipseHost
{
    /**
     * The platform log file that the host sets, in the instance area.
     */
    public static final File LOG = new File("target/instance/.metadata/.log"); //$NON-NLS-1$

    /**
     * Plain jars that go into the org.apache.batik.css wrapper.
     */
    private static final String WRAPPED = "(batik-|xmlgraphics-commons|xml-apis-ext).*\\.jar"; //$NON-NLS-1$

    /**
     * Not instantiated.
     */
    private EclipseHost()
    {
    }

    /**
     * Starts the host with the Equinox console on standard input and waits for the framework to
     * stop.
     *
     * @param args
     *            unused
     * @throws Exception
     *             when the host cannot start
     */
    public static void main(final String[] args) throws Exception
    {
        Bundle bundle = start(true);
        ((Framework) bundle.getBundleContext().getBundle(0)).waitForStop(0);
        System.exit(0);
    }

    /**
     * Starts the host and returns this plug-in's bundle.
     *
     * @param console
     *            true for the console on standard input, which the tests leave off
     * @return the started bundle of com.zenlevik.licensing
     * @throws Exception
     *             when the host cannot start
     */
    public static Bundle start(final boolean console) throws Exception
    {
        List<File> wrapped = new ArrayList<File>();
        List<String> bundles = new ArrayList<String>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) //$NON-NLS-1$
        {
            File file = new File(entry);
            if (file.getName().matches(WRAPPED))
            {
                wrapped.add(file);
                continue;
            }
            Attributes headers = file.isFile() ? headers(file) : null;
            String name = headers == null ? null : headers.getValue("Bundle-SymbolicName"); //$NON-NLS-1$
            if (name != null && !name.matches("org\\.eclipse\\.osgi(;.*)?")) //$NON-NLS-1$
            {
                // Fragments are not started; every other bundle is, by its activation policy.
                bundles.add("reference:" + file.toURI() + (headers.getValue("Fragment-Host") == null ? "@start" : "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
            }
        }
        bundles.add("reference:" + wrap(wrapped).toURI()); //$NON-NLS-1$
        bundles.add("reference:" + new File("target/classes").toURI() + "@start"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        Map<String, String> properties = new HashMap<String, String>();
        properties.put("osgi.bundles", String.join(",", bundles)); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.clean", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.instance.area", new File("target/instance").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.configuration.area", new File("target/configuration").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.logfile", LOG.getAbsolutePath()); //$NON-NLS-1$
        if (console)
        {
            properties.put("osgi.console", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else
        {
            // Gogo's shell would read standard input, which the test runner uses.
            properties.put("gosh.args", "--nointeractive"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        EclipseStarter.setInitialProperties(properties);
        for (Bundle bundle : EclipseStarter.startup(new String[0], null).getBundles())
        {
            if (ZenlevikLicensingPlugin.PLUGIN_ID.equals(bundle.getSymbolicName()))
            {
                return bundle;
            }
        }
        return null;
    }

    /**
     * Reads a jar's main manifest headers.
     *
     * @param jar
     *            the jar
     * @return its headers, or null where it has no manifest
     * @throws Exception
     *             when the jar cannot be read
     */
    private static Attributes headers(final File jar) throws Exception
    {
        try (JarFile file = new JarFile(jar))
        {
            Manifest manifest = file.getManifest();
            return manifest == null ? null : manifest.getMainAttributes();
        }
    }

    /**
     * Writes the org.apache.batik.css directory bundle: the given jars on its class path and every
     * package in them exported, the SAC ones at version 1.3.0.
     *
     * @param jars
     *            the plain batik, xmlgraphics and SAC jars
     * @return the bundle's folder
     * @throws Exception
     *             when a jar cannot be read or the bundle written
     */
    private static File wrap(final List<File> jars) throws Exception
    {
        File folder = new File("target/org.apache.batik.css"); //$NON-NLS-1$
        new File(folder, "META-INF").mkdirs(); //$NON-NLS-1$
        TreeSet<String> packages = new TreeSet<String>();
        List<String> classPath = new ArrayList<String>();
        for (File jar : jars)
        {
            Files.copy(jar.toPath(), new File(folder, jar.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            classPath.add(jar.getName());
            try (JarFile file = new JarFile(jar))
            {
                file.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class") && n.contains("/")) //$NON-NLS-1$ //$NON-NLS-2$
                    .forEach(n -> packages.add(n.substring(0, n.lastIndexOf('/')).replace('/', '.')));
            }
        }
        List<String> exports = new ArrayList<String>();
        for (String name : packages)
        {
            exports.add(name.startsWith("org.w3c.css.sac") ? name + ";version=\"1.3.0\"" : name); //$NON-NLS-1$ //$NON-NLS-2$
        }
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
        main.putValue("Bundle-ManifestVersion", "2"); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Bundle-SymbolicName", "org.apache.batik.css"); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Bundle-Version", "1.17.0"); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Bundle-ClassPath", String.join(",", classPath)); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Export-Package", String.join(",", exports)); //$NON-NLS-1$ //$NON-NLS-2$
        try (OutputStream out = new FileOutputStream(new File(folder, "META-INF/MANIFEST.MF"))) //$NON-NLS-1$
        {
            manifest.write(out);
        }
        return folder;
    }
}
