package com.zenlevik.licensing;

import java.util.Date;

/**
 * The License interface describes an EnvisionEngineer license and the
 * behavior it provides around product startup, licensed operations and
 * capabilities.
 */
public interface License
{

    /**
     * Exception thrown to indicate that the current license is invalid
     * 
     * 
     */
    public class InvalidLicenseException extends RuntimeException
    {

        /**
         * RuntimeException is Serializable, so this fixed id keeps the serialized form stable
         * until a field is added or removed.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Create an InvalidLicenseException with the given nested exception
         * 
         * @param rootCause
         *            the nested exception
         */
        public InvalidLicenseException(final Throwable rootCause)
        {
            // Unchecked so that LicensedOperation.run and runLicensed can throw it without a
            // throws clause. When rootCause is non-null, its toString() becomes the message, and
            // the original stays available through getCause().
            super(rootCause);
        }
    }

    /**
     * A operation provided by EnvisionEngineer
     * 
     * 
     */
    public interface LicensedOperation
    {

        /**
         * Perform the operation
         * 
         * @throws InvalidLicenseException
         *             if there is a problem with the license during the
         *             performance
         */
        public void run();
    }

    /**
     * Return the product ID associated with this license
     * 
     * @return the product ID associated with this license
     */
    String getProduct();

    /**
     * Determine if the given operation is valid for the current product
     * 
     * @param operation
     *            the operation
     * 
     * @return true if the operation is valid for the current product
     */
    Boolean isOperationValidForProduct(String operation);

    /**
     * Return the expiration date of this license or null if it doesn't expire
     * 
     * @return the expiration date of this license or null if it doesn't expire
     */
    Date getExpirationDate();

    /**
     * Determine if this license is a trial license
     * 
     * @return true if it's a trial license, false otherwise
     */
    Boolean isTrial();

    /**
     * Determine if this license has permission to perform the given operation
     * 
     * @param operation
     *            the operation to test
     * 
     * @return true if the given operation is licensed, false otherwise
     */
    Boolean isOperationLicensed(String operation);

    /**
     * Return true if this license is valid
     * 
     * @return true if the the license is valid, false otherwise
     */
    Boolean isLicenseValid();

    /**
     * Enable all capabilities associated with this plugin
     */
    void enableCapabilities();

    /**
     * Disable all capabilities associated with this plugin
     */
    void disableCapabilities();

    /**
     * Disable all capabilities associated with this plugin and provide an alert
     * to the user
     */
    void disableCapabilitiesAndNag();

    /**
     * Handle the scenario where the an invalid operation has been requested to
     * run
     * 
     * @param operationId
     *            the ID of the operation
     */
    void handleInvalidOperation(String operationId);

    /**
     * Verify the signature for the given plugin id
     * 
     * @param pluginId
     *            the plugin ID to evaluate
     * 
     * @return true if the given signature is correct, false otherwise
     */
    Boolean verifyPluginSignature(String pluginId);

    /**
     * Warn the user if the current trial is invalid
     */
    void warnTrialInvalid();

    /**
     * Actions needed to be performed when the product starts
     */
    void onProductStart();

    /**
     * Perform the given operation if licensed, return a nagging message (in
     * whatever manifestation is appropriate) otherwise
     * 
     * @param operationID
     *            the operation identifier
     * @param operation
     *            the operation to perform
     * 
     * @throws InvalidLicenseException
     *             if the license has expired
     */
    void runLicensed(String operationID, LicensedOperation operation);
}
