package de.dorrilio.homegen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UnzipJarTest {

	@TempDir
	File dir;

	@Test
	void extractsOnlyPrefixedEntriesInsideTarget() throws Exception {
		File jar = new File(dir, "res.jar");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
			for (String name : new String[] { "plugin-resources/", "plugin-resources/a.txt",
					"plugin-resources/sub/b.txt", "other/c.txt", "plugin-resources/../../evil.txt" }) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes(StandardCharsets.UTF_8));
				zip.closeEntry();
			}
		}
		File target = new File(dir, "out/target");
		target.mkdirs();

		UnzipJar.main(new String[] { jar.toURI().toString(), target.getPath(), "plugin-resources" });

		assertEquals("plugin-resources/a.txt", TestSite.read(target, "a.txt"));
		assertEquals("plugin-resources/sub/b.txt", TestSite.read(target, "sub/b.txt"));
		assertFalse(new File(target, "c.txt").exists());
		assertFalse(new File(target, "other").exists());
		assertFalse(new File(dir, "evil.txt").exists());
	}
}
