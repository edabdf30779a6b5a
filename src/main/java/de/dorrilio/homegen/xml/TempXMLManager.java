/*
 * Reads an XML page shaped as document/head/title, document/head/css and document/body, and keeps
 * its title, CSS entries and serialized body markup for the getters. Call parse first; until then
 * the getters return null. Each successful parse overwrites all three fields. Read and extraction
 * failures are wrapped in the project's TransformerException, carrying the given name where one is
 * at hand.
 */
package de.dorrilio.homegen.xml;

import de.dorrilio.homegen.TransformerException;
import de.dorrilio.xml.XMLUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public final class TempXMLManager {
  private final String encoding;

  /**
   * Markup inside the body element, with the body tags replaced by spaces; null when the page has
   * no body.
   */
  private String     body;

  /**
   * Null when the title element is missing or contains only whitespace.
   */
  private String     title;

  private List<String> cssImports;

  public TempXMLManager(final String _encoding) {
    encoding = _encoding;
  }

  public String getBody() {
    return body;
  }

  public String getTitle() {
    return title;
  }

  public List<String> getCss() {
    return cssImports;
  }

  public void parse(final InputStream in, final String name) {
    SAXReader reader = new SAXReader();
    // Whitespace-only text nodes are kept, so the serialized body keeps the source's spacing
    // between elements.
    reader.setStripWhitespaceText(false);
    // Do not resolve external general entities from the parsed document.
    try {
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
    } catch (SAXException ex) {
      throw new TransformerException(name, ex);
    }
    Document document;
    try {
      document = reader.read(in);
      // Extraction runs only after a complete read, so a failed read leaves the earlier values in
      // place.
      title = extractTitle(document);
      body = extractBody(document);
      cssImports = extractCss(document);
    } catch (DocumentException ex) {
      throw new TransformerException(name, ex);
    }

  }

  private String extractTitle(final Document document) {
    Node node = document.selectSingleNode("//document/head/title");
    String result = null;
    if (node != null && !StringUtils.isBlank(node.getText())) {
      result = node.getText();
    }

    return result;
  }

  private List<String> extractCss(final Document document) {
    // Each css element adds its text in document order; with no matches the list is empty, not
    // null.
    List<?> nodes = document.selectNodes("//document/head/css");
    List<String> css = new ArrayList<String>(nodes.size());
    Iterator<?> i = nodes.iterator();
    while (i.hasNext()) {
      Node node = (Node) i.next();
      css.add(node.getText());
    }
    return css;
  }

  private String extractBody(final Document document) {
    Node node = document.selectSingleNode("//document/body/.");
    String result = null;

    if (node != null) {
      OutputFormat format = OutputFormat.createPrettyPrint();
      format.setEncoding(this.encoding);
      format.setNewlines(true);
      format.setLineSeparator("\n");
      format.setTrimText(false);

      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      XMLWriter writer = null;
      try {
        writer = new XMLWriter(baos, format);
        writer.write(node);
      } catch (UnsupportedEncodingException ex) {
        throw new TransformerException(ex);
      } catch (IOException ex) {
        throw new TransformerException(ex);
      } finally {
        // Closing a ByteArrayOutputStream does not discard its bytes, so they can still be read
        // below.
        IOUtils.closeQuietly(baos);
        XMLUtils.close(writer);
      }
      // Only the first opening and closing tags are replaced: "<body><p>it&apos;s</p></body>"
      // becomes " <p>it's</p> " once the third replacement turns entities back into apostrophes.
      result = StringUtils.replaceOnce(baos.toString(Charset.forName(this.encoding)), "<body>", " ");
      result = StringUtils.replaceOnce(result, "</body>", " ");
      result = StringUtils.replace(result, "&apos;", "'");
    }

    return result;
  }

}
