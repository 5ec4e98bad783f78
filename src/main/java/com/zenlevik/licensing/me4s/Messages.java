package com.zenlevik.licensing.me4s;

import org.eclipse.osgi.util.NLS;

/**
 * String literals used in the ME4S license. All strings are externalized to allow
 * for ease of translation.
 */
public class Messages extends NLS
{

    /**
     * Base name of the properties file. Every public static String field below needs a key of the
     * same name in it.
     */
    private static final String BUNDLE_NAME = "com.zenlevik.licensing.me4s.messages"; //$NON-NLS-1$

    public static String ZenlevikEELicensingPlugin_trialExpirationMessage_title;

    public static String ZenlevikEELicensingPlugin_trialExpirationMessage;

    public static String ZenlevikEELicensingPlugin_invalidOperation;

    public static String ZenlevikEELicensingPlugin_invalidOperation_title;

    /**
     * Fills each field from the bundle when the class loads.
     */
    static
    {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, Messages.class);
    }

    /**
     * Holds only static fields, so it is never instantiated.
     */
    private Messages()
    {
    }
}
