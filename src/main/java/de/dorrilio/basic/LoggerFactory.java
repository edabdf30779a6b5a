package de.dorrilio.basic;

import org.slf4j.Logger;

/**
 * Erzeugt slf4j-Logger, die nach der aufrufenden Klasse benannt sind.
 */
public final class LoggerFactory {

	private LoggerFactory() {
		// Utility-Klasse
	}

	/**
	 * Gibt den Logger der Klasse zurück, die diese Methode aufruft.
	 * 
	 * @return Der Logger der aufrufenden Klasse
	 */
	public static Logger make() {
		Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
		return org.slf4j.LoggerFactory.getLogger(caller);
	}
}
