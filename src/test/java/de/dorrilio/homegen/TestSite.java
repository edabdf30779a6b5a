package de.dorrilio.homegen;

import de.dorrilio.homegen.config.GHConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Schreibt eine kleine Test-Homepage in ein Projektverzeichnis und startet die Generierung.
 */
final class TestSite {

	private TestSite() {
	}

	static void write(File _project) throws IOException {
		write(_project, "homepage-css.properties", "link.color = #123456\n");
		write(_project, "www/navigation.xml", "<project><body><header><title>Site</title>"
				+ "<headline>Headline</headline><css><file>css/site.css</file></css></header>"
				+ "<links><item name=\"Home\" href=\"index.html\"/>"
				+ "<item name=\"Extern\" href=\"https://example.org/\"/></links>"
				+ "<menu><item name=\"Start\" href=\"./index.html\"><item name=\"SubItem\" href=\"/sub/page.html\"/></item></menu>"
				+ "</body></project>");
		write(_project, "www/index.xml", snippet("Start", "<p>Root body</p>"));
		write(_project, "www/sub/page.xml", snippet("Sub", "<p>Sub body</p>"));
		write(_project, "www/leftcontent.xml", snippet("", "<p>Left text</p>"));
		write(_project, "www/css/site.css", "h1 { color: red; }");
		write(_project, "www/images/logo.gif", "GIF89a");
	}

	static String snippet(String _title, String _body) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><document><head><title>" + _title
				+ "</title></head><body>" + _body + "</body></document>";
	}

	static void write(File _project, String _path, String _content) throws IOException {
		FileUtils.writeStringToFile(new File(_project, _path), _content, StandardCharsets.UTF_8);
	}

	static String read(File _project, String _path) throws IOException {
		return FileUtils.readFileToString(new File(_project, _path), StandardCharsets.UTF_8);
	}

	/**
	 * Generiert die Homepage wie HomepageMain und gibt die gemeldeten geänderten Dateien zurück.
	 */
	static List<String> generate(File _project, String _css, boolean _clean, boolean _force) {
		GHConfiguration config = new GHConfiguration();
		config.setWorkspaceDirectory(_project);
		config.setCssFramework(_css);
		config.setCleanBuild(_clean);
		config.setForceBuild(_force);
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			HomepageMain.start(config);
		} finally {
			System.setOut(out);
		}
		List<String> modified = new ArrayList<String>();
		for (String line : buf.toString().split("\\R")) {
			if (line.startsWith("Modified: ")) {
				modified.add(line.substring("Modified: ".length()));
			}
		}
		return modified;
	}
}
