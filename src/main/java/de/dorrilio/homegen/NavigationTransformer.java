/*
 * Parses the navigation file into a Navigation object and stores it under the key "navigation" in
 * the Velocity context for later template rendering. The file name is resolved relative to the
 * source directory. The context, the navigation name and the source directory must all be set
 * before run. Any failure, including a missing file or a parse error, is rethrown as the unchecked
 * TransformerException.
 */
package de.dorrilio.homegen;

import de.dorrilio.homegen.navigation.Navigation;
import de.dorrilio.homegen.navigation.NavigationParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.velocity.VelocityContext;
import org.xml.sax.SAXException;

/**
 * In dieser Klasse wird die Navigations-Datei in ein
 * de.dorrilio.homegen.navigation.Navigation-Objekt verwandelt.
 *
 */
public class NavigationTransformer implements Transformer {

	private static final Log log = LogFactory.getLog(NavigationTransformer.class);
	
	private VelocityContext velocityContext;
	private String navigation;
	private File src;
	
	final public VelocityContext getContext() {
		return velocityContext;
	}

	final public void setContext(VelocityContext _context) {
		this.velocityContext = _context;
	}

	final public String getNavigation() {
		return navigation;
	}

	final public void setNavigation(String value) {
		this.navigation = value;
	}

	final public File getSrc() {
		return src;
	}

	final public void setSrc(File value) {
		this.src = value;
	}

	/**
	 * Server-Logik.
	 * 
	 * @throws TransformerException Falls die Navigation nicht gelesen werden kann.
	 */

	@Override
	final public void run() {
		try {
			NavigationParser navParser = new NavigationParser();
			// The name is resolved against the source directory: src /home/www with navigation
			// nav.xml reads /home/www/nav.xml.
			InputStream in = new FileInputStream(new File(getSrc(), getNavigation()));
			Navigation _navigation = navParser.start(in);
			velocityContext.put("navigation", _navigation);
			
			// When the parsed header says the default imprint is in use, a notice naming it goes
			// both to standard out and to the log.
			if ( _navigation.getHeader().isDefaultImpressum() ) {
				StringBuffer buf = new StringBuffer();
				buf.append("Das Default-Impressum '");
				buf.append(_navigation.getHeader().getImpressum()).append("' wird angenommen.");

				System.out.println(buf.toString());
				log.info(buf);
			}
		} catch (FileNotFoundException ex) {
			throw new TransformerException(ex);
		} catch (IOException ex) {
			throw new TransformerException(ex);
		} catch (SAXException ex) {
			throw new TransformerException(ex);
		} catch (Exception ex) {
			throw new TransformerException(ex);
		}
	}
}
