package de.dorrilio.homegen.navigation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class NavigationParserTest {

	private Navigation parse(String _body) throws Exception {
		String xml = "<project><body>" + _body + "</body></project>";
		return new NavigationParser().start(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	void parsesHeaderLinksAndNestedMenus() throws Exception {
		Navigation navigation = parse("<header><title>T</title><headline>H</headline>"
				+ "<impressum href=\"kontakt.html\"/><css><file>a.css</file><file>b.css</file></css></header>"
				+ "<links><item name=\"L1\" href=\"l1.html\"/><item name=\"L2\" href=\"http://example.org\"/></links>"
				+ "<menu><item name=\"M\" href=\"m.html\"><item name=\"S\" href=\"s.html\">"
				+ "<item name=\"SS\" href=\"ss.html\"/></item></item></menu>");

		Header header = navigation.getHeader();
		assertEquals("T", header.getTitle());
		assertEquals("H", header.getHeadline());
		assertEquals("kontakt.html", header.getImpressum());
		assertFalse(header.isDefaultImpressum());
		assertEquals("[a.css, b.css]", header.getCssFiles().toString());

		assertEquals(2, navigation.getLinks().size());
		assertEquals("L1", navigation.getLinks().get(0).getName());
		assertEquals("l1.html", navigation.getLinks().get(0).getHref());
		assertTrue(navigation.getLinks().get(1).isExtern());
		assertFalse(navigation.getLinks().get(0).isExtern());

		assertEquals(1, navigation.getMenus().size());
		Item menu = navigation.getMenus().get(0);
		assertEquals("S", menu.getSubItems().get(0).getName());
		assertEquals("ss.html", menu.getSubItems().get(0).getSubItems().get(0).getHref());
		assertFalse(menu.getSubItems().get(0).getSubItems().get(0).hasSubItems());
	}

	@Test
	void assumesDefaultImpressum() throws Exception {
		Header header = parse("<header><title>T</title></header>").getHeader();
		assertTrue(header.isDefaultImpressum());
		assertEquals("impressum.html", header.getImpressum());
	}

	@Test
	void stripsLeadingDotSlashAndSlashFromHref() {
		HRef relative = new HRef();
		relative.setHref("./a.html");
		HRef absolute = new HRef();
		absolute.setHref("/a.html");
		assertEquals("a.html", relative.getHref());
		assertEquals("a.html", absolute.getHref());
	}
}
