package de.dorrilio.homegen.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class TempXMLManagerTest {

	private TempXMLManager parse(String _xml) {
		TempXMLManager manager = new TempXMLManager("UTF-8");
		manager.parse(new ByteArrayInputStream(_xml.getBytes(StandardCharsets.UTF_8)), "test.xml");
		return manager;
	}

	@Test
	void readsTitleCssAndBody() {
		TempXMLManager manager = parse("<document><head><title>Titel</title><css>a.css</css><css>b.css</css></head>"
				+ "<body><p>It's the body</p></body></document>");
		assertEquals("Titel", manager.getTitle());
		assertEquals("[a.css, b.css]", manager.getCss().toString());
		assertTrue(manager.getBody().contains("<p>It's the body</p>"), manager.getBody());
		assertFalse(manager.getBody().contains("body>"), manager.getBody());
	}

	@Test
	void blankTitleIsNull() {
		assertNull(parse("<document><head><title> </title></head><body/></document>").getTitle());
	}
}
