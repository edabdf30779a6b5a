package de.dorrilio.homegen.directory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.dorrilio.homegen.directory.utils.GHFileUtils;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class GHFileUtilsTest {

	@Test
	void replacesEveryToken() {
		Map<String, String> tokens = new HashMap<String, String>();
		tokens.put("color", "red");
		tokens.put("width", "10px");
		assertEquals("a { color: red; border: red; width: 10px; } @other@ color",
				GHFileUtils.replace("a { color: @color@; border: @color@; width: @width@; } @other@ color", tokens, "UTF-8"));
	}
}
