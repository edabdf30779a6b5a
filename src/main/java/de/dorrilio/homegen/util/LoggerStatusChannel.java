/*
 * Sends status messages to an SLF4J logger at debug level, so they appear only when debug logging
 * is enabled for this class's logger.
 */
package de.dorrilio.homegen.util;

import de.dorrilio.basic.LoggerFactory;
import de.dorrilio.homegen.config.StatusChannel;

import org.slf4j.Logger;

/**
 * 
 * Implementiert den StatusChannel über den Logger.
 * 
 */
public class LoggerStatusChannel implements StatusChannel
{
    private final Logger log = LoggerFactory.make();

    /**
     * {@inheritDoc}
     * 
     * @see de.dorrilio.homegen.config.StatusChannel#sendStatus(java.lang.String)
     */
    @Override
    public void sendStatus(String status)
    {
        // The guard skips the call when debug is off, which also suppresses every status message.
        if (log.isDebugEnabled())
        {
            log.debug(status);
        }
    }

}
