/*
 * Common contract for a single generation step: run performs it and may throw any exception.
 */
package de.dorrilio.homegen;

/**
 * Schnittstellendefinition für Snippet-Transformationen.
 * 
 */
public interface Transformer {

	public void run() throws Exception;
}
