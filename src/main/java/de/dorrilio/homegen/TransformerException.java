/*
 * Unchecked exception for failed transformation steps. Each constructor prints the cause's stack
 * trace to standard out and logs the message and cause at fatal level, so creating the exception
 * already reports the error.
 */
package de.dorrilio.homegen;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Exception, die geworfen wird, falls bei der Transformation
 * ein Fehler auftritt.
 * 
 */
public class TransformerException extends RuntimeException {
	
	private static final long serialVersionUID = 972950346071910600L;
	private final Log log = LogFactory.getLog( TransformerException.class );
	
	public TransformerException( String message ) {
		this(message, null);
	}
	
	public TransformerException( Exception ex ) {
		this(null, ex);
	}
	
	public TransformerException( String message, Exception ex ) {
		super(message, ex);
		if ( ex != null ) {
			ex.printStackTrace(System.out);
		}
		
		log.fatal(message, ex);
	}
}
