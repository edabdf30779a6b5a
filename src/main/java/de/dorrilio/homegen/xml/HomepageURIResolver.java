/*
 * Resolves stylesheet references made during an XSLT transformation by loading them from the
 * classpath, under a subdirectory chosen by the CSS framework. The constructor fixes that
 * subdirectory once, and each resolve call adds it as a prefix to the requested href.
 */
package de.dorrilio.homegen.xml;

import de.dorrilio.basic.file.DorriLioFileUtils;
import de.dorrilio.homegen.config.GHConfiguration;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class HomepageURIResolver implements URIResolver {
  private static Log log = LogFactory.getLog(HomepageURIResolver.class);
  private static final String YAML = "yaml";
  private static final String BOOTSTRAP = "bootstrap";
  private final String       path;

  /**
   * Maps each supported framework to its directory name; an enum value without a case here fails
   * at construction with IllegalArgumentException.
   */
  public HomepageURIResolver(final GHConfiguration.CssFramework cssFramework) {
    switch (cssFramework) {
      case YAML:
        path = YAML;
        break;
      case BOOTSTRAP:
        path = BOOTSTRAP;
        break;
      default:
        throw new IllegalArgumentException("Unknown CSS framework: " + cssFramework);
    }
  }

  /**
   * The base is ignored, so resolution never depends on the including stylesheet: href "page.xsl"
   * under BOOTSTRAP always loads "plugin-resources/xsl/bootstrap/page.xsl".
   */
  public final Source resolve(final String href, final String base) throws TransformerException {
    // The guard skips building the message when debug logging is off.
    if (log.isDebugEnabled()) {
      StringBuffer buf = new StringBuffer("href: '").append(href).append("' - base: '").
          append(base).append("'.");
      log.debug(buf);
    }

    return new StreamSource(DorriLioFileUtils.classpathLoader(
        "plugin-resources/xsl/" + path + "/" + href));
  }
}
