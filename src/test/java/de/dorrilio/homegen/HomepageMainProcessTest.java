package de.dorrilio.homegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Startet HomepageMain in einer eigenen JVM, weil das Programm sein Arbeitsverzeichnis
 * liest und bei Fehlern in der Kommandozeile System.exit aufruft.
 */
class HomepageMainProcessTest {

	@TempDir
	File project;

	private int exitCode;
	private String output;

	/** Zeichensatz der Plattform in der gestarteten JVM, null für den geerbten. */
	private String fileEncoding;

	private void runMain(File _workingDir, String... _args) throws IOException, InterruptedException {
		List<String> command = new ArrayList<String>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", System.getProperty("java.class.path"), HomepageMain.class.getName()));
		if (fileEncoding != null) {
			command.add(1, "-Dfile.encoding=" + fileEncoding);
		}
		command.addAll(Arrays.asList(_args));
		Process process = new ProcessBuilder(command).directory(_workingDir).redirectErrorStream(true).start();
		output = IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8);
		exitCode = process.waitFor();
	}

	@Test
	void usesCustomLayoutFromWorkingDirectory() throws Exception {
		TestSite.write(project);
		TestSite.write(project, "src/templates/layout.vm", "<div id=\"custom\">$centerContent</div>");
		runMain(project, "-project", project.getAbsolutePath(), "-css", "yaml");
		assertEquals(0, exitCode, output);
		String index = TestSite.read(project, "target/www/index.html");
		assertTrue(index.contains("<div id=\"custom\">"), index);
		assertTrue(index.contains("Root body"));
	}

	@Test
	void keepsBodyEncodingWithAsciiPlatformCharset() throws Exception {
		TestSite.write(project);
		TestSite.write(project, "www/index.xml", TestSite.snippet("Start", "<p>Zurück</p>"));
		fileEncoding = "US-ASCII";
		runMain(project, "-project", project.getAbsolutePath(), "-css", "yaml");
		assertEquals(0, exitCode, output);
		String index = TestSite.read(project, "target/www/index.html");
		assertTrue(index.contains("<p>Zurück</p>"), index);
	}

	@Test
	void refusesInvalidCommandLine() throws Exception {
		runMain(project, "-project", project.getAbsolutePath());
		assertEquals(1, exitCode);
		assertTrue(output.contains("Parsing failed"), output);

		runMain(project, "-project", project.getAbsolutePath(), "-css", "foundation");
		assertEquals(1, exitCode);
		assertTrue(output.contains("Unknown CSS option: foundation"), output);
	}
}
