/*
 * Callback through which a single status text is reported to a listener.
 */
package de.dorrilio.homegen.config;

public interface StatusChannel
{
    void sendStatus(String status);
}
