package de.dorrilio.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Transformiert eine XML-Datei mit einem XSL-Stylesheet (JAXP) in eine Zieldatei.
 * <p>
 * Das Stylesheet wird beim ersten Aufruf von {@link #run()} einmal übersetzt und
 * für alle weiteren Transformationen dieser Instanz wiederverwendet.
 */
public final class XSLTransformer {

	private final Properties outputProperties = new Properties();
	private InputStream style;
	private URIResolver uriResolver;
	private final Map<String, String> parameters = new LinkedHashMap<String, String>();
	private File source;
	private File target;
	private Templates templates;

	public void setEncoding(String _encoding) {
		outputProperties.setProperty(OutputKeys.ENCODING, _encoding);
	}

	public void setMethod(String _method) {
		outputProperties.setProperty(OutputKeys.METHOD, _method);
	}

	public void setOmitXmlDeclaration(String _omitXmlDeclaration) {
		outputProperties.setProperty(OutputKeys.OMIT_XML_DECLARATION, _omitXmlDeclaration);
	}

	public void setStyle(InputStream _style) {
		style = _style;
		templates = null;
	}

	public void setUriResolver(URIResolver _uriResolver) {
		uriResolver = _uriResolver;
	}

	public void addParameter(String _name, String _value) {
		parameters.put(_name, _value);
	}

	public void setSource(File _source) {
		source = _source;
	}

	public void setTarget(File _target) {
		target = _target;
	}

	/**
	 * Transformiert die Quelldatei mit dem Stylesheet, den Parametern und den
	 * Ausgabe-Eigenschaften in die Zieldatei.
	 * 
	 * @throws TransformerException Falls das Stylesheet oder die Quelle fehlerhaft ist
	 * @throws IOException Falls die Zieldatei nicht geschrieben werden kann
	 */
	public void run() throws TransformerException, IOException {
		if (templates == null) {
			TransformerFactory factory = TransformerFactory.newInstance();
			if (uriResolver != null) {
				factory.setURIResolver(uriResolver);
			}
			templates = factory.newTemplates(new StreamSource(style));
		}
		Transformer transformer = templates.newTransformer();
		if (uriResolver != null) {
			transformer.setURIResolver(uriResolver);
		}
		transformer.setOutputProperties(outputProperties);
		for (Map.Entry<String, String> parameter : parameters.entrySet()) {
			transformer.setParameter(parameter.getKey(), parameter.getValue());
		}
		try (OutputStream out = new FileOutputStream(target)) {
			transformer.transform(new StreamSource(source), new StreamResult(out));
		}
	}
}
