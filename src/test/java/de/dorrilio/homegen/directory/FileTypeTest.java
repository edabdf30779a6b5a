package de.dorrilio.homegen.directory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FileTypeTest {

	@Test
	void findsTypeByName() {
		assertEquals(FileType.NAVIGATION_XML, FileType.findType("/navigation.xml"));
		assertEquals(FileType.BUILD_TEMP, FileType.findType("/index.xml_snippet"));
		assertEquals(FileType.XML, FileType.findType("/sub/index.xml"));
		assertEquals(FileType.HTML, FileType.findType("index.html"));
		assertEquals(FileType.HTML, FileType.findType("/sub/page.htm"));
		assertEquals(FileType.CSS, FileType.findType("/css/site.css"));
		assertEquals(FileType.JAVASCRIPT, FileType.findType("/js/site.js"));
		assertEquals(FileType.IMAGE, FileType.findType("/images/logo.gif"));
		assertEquals(FileType.UNKNOWN_FILE_TYPE, FileType.findType("/readme.txt"));
	}
}
