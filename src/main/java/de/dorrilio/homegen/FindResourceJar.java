/*
 * Locates where the generator's classes were loaded from by looking up a marker resource on the
 * classpath and turning its URL into a file URI. The result is the JAR file itself when the
 * classes were loaded from a JAR, otherwise the directory that contains the marker.
 */
package de.dorrilio.homegen;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FindResourceJar {

	public static final String JAR_MARKER = "/RootResource.txt";
	
	private final Logger log = LoggerFactory.getLogger(FindResourceJar.class);

	/**
	 * Sucht nach dem Generator JAR.
	 * 
	 * @return result
	 */
	public URI call() throws URISyntaxException, IOException {
		URI result = null;
		// The leading slash in JAR_MARKER makes Class.getResource resolve it from the classpath
		// root, not from this class's package.
		final URL url = getClass().getResource(JAR_MARKER);
		if (url == null) {
			throw new IOException("Resource '" + JAR_MARKER 
					+ "' not found.");
		}
		String filePath = url.getFile();
		// Spaces are escaped so that the path can be parsed as a URI below.
		filePath = StringUtils.replace(filePath, " ", "%20");

		// wenn ein jar geladen wurde, dann enthaelt der Pfad
		// die Zeichenfolge ".jar!" vor dem Marker.

		if (log.isDebugEnabled()) {
			log.debug("*** JAR URL: " + url);
		}

		if (StringUtils.contains(filePath, ".jar!")) {
			// A JAR URL's file part looks like file:/x/gen.jar!/RootResource.txt, and the text
			// before the first "!" is file:/x/gen.jar, which is already a file URI.
			filePath = StringUtils.substringBefore(filePath, "!");
			URI tmpUrl = new URI(filePath);
			File tmp = new File(tmpUrl);
			if (log.isDebugEnabled()) {
				log.debug("Jar resource file: " + tmp);
			}
			// Validate.isTrue throws IllegalArgumentException when the located file does not
			// exist.
			Validate.isTrue( tmp.exists() );
			result = tmp.toURI();
			
		} else { // no jar, but a directory!
			filePath = StringUtils.substringBefore(filePath, JAR_MARKER);
			URI tmpUrl = new URI("file://" + filePath);
			File tmp = new File(tmpUrl);
			if (log.isDebugEnabled()) {
				log.debug("Resource directory: " + tmp);
			}
			Validate.isTrue( tmp.exists() );
			result = tmp.toURI();
			log.debug("Jar not found!");
		}
		if (log.isDebugEnabled()) {
			log.debug("Jar resource URI: " + ( result == null ? "<null>" : result ));
		}
		return result;
	}
}
