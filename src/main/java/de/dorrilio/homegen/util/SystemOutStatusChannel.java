package de.dorrilio.homegen.util;

import de.dorrilio.homegen.config.StatusChannel;

/**
 * 
 * Einfacher Statuskanal, der das Ergebnis an das <code>System.out</code> sendet.
 * 
 */
public final class SystemOutStatusChannel implements StatusChannel
{

    /**
     * {@inheritDoc}
     * 
     * @see de.dorrilio.homegen.config.StatusChannel#sendStatus(java.lang.String)
     */
    @Override
    public void sendStatus(String status)
    {
        // Writes each status on its own line, unfiltered.
        System.out.println(status);
    }
}
