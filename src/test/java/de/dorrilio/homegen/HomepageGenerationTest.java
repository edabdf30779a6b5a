package de.dorrilio.homegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class HomepageGenerationTest {

	@TempDir
	File project;

	@ParameterizedTest
	@ValueSource(strings = { "yaml", "bootstrap" })
	void generatesSite(String css) throws Exception {
		TestSite.write(project);
		TestSite.generate(project, css, false, false);

		String index = TestSite.read(project, "target/www/index.html");
		assertTrue(index.contains("<title>Site - Start</title>"), index);
		assertTrue(index.contains("Headline"));
		assertTrue(index.contains("Root body"));
		assertTrue(index.contains("Left text"));
		assertTrue(index.contains("href=\"./css/site.css\""));
		assertTrue(index.contains("href=\"./sub/page.html\">SubItem"));

		String page = TestSite.read(project, "target/www/sub/page.html");
		assertTrue(page.contains("<title>Site - Sub</title>"), page);
		assertTrue(page.contains("Sub body"));
		assertTrue(page.contains("Left text"));
		assertTrue(page.contains("href=\"../index.html\">Home"));
		assertTrue(page.contains("href=\"https://example.org/\">Extern"), page);
		assertTrue(page.contains("href=\"../css/" + css + "-homegen.css\""));

		String style = TestSite.read(project, "target/www/css/" + css + "-homegen.css");
		assertTrue(style.contains("#123456"), style);
		assertFalse(style.contains("@link.color@"));
		assertTrue(new File(project, "target/www/images/logo.gif").isFile());
		assertFalse(new File(project, "target/www/leftcontent.html").exists());
	}

	@Test
	void regeneratesOnlyChangedPages() throws Exception {
		TestSite.write(project);
		TestSite.generate(project, "yaml", false, false);
		assertEquals(Arrays.asList(), TestSite.generate(project, "yaml", false, false));

		File sub = new File(project, "www/sub/page.xml");
		TestSite.write(project, "www/sub/page.xml", TestSite.snippet("Sub", "<p>Changed</p>"));
		sub.setLastModified(System.currentTimeMillis() + 5000);
		assertEquals(Arrays.asList("[File='/sub/page.html']"), TestSite.generate(project, "yaml", false, false));
		assertTrue(TestSite.read(project, "target/www/sub/page.html").contains("Changed"));

		List<String> forced = TestSite.generate(project, "yaml", false, true);
		assertEquals(Arrays.asList("[File='/index.html']", "[File='/sub/page.html']"), forced);
	}

	@Test
	void cleanRemovesStaleTargetFiles() throws Exception {
		TestSite.write(project);
		TestSite.write(project, "target/www/stale.html", "old");
		TestSite.generate(project, "yaml", true, false);
		assertFalse(new File(project, "target/www/stale.html").exists());
		assertTrue(new File(project, "target/www/index.html").isFile());
	}
}
