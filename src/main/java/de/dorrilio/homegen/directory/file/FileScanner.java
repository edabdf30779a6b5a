/*
 * Directory scanner with no logic of its own. The root directory and the GHBuilder passed in
 * decide, through AbstractDirectoryScanner, which nodes and files the tree holds.
 */
package de.dorrilio.homegen.directory.file;

import de.dorrilio.homegen.directory.GHBuilder;
import de.dorrilio.homegen.directory.utils.AbstractDirectoryScanner;

import java.io.File;

/**
 * Scanner zum Einlesen von Verzeichnisbäumen.
 *
 *
 */
public final class FileScanner extends AbstractDirectoryScanner {

    /**
     * Konstruktor.
     *
     * @param _rootSnippetDirectory
     *                              Das Root-Verzeichnis
     *
     */
    public FileScanner(File _rootSnippetDirectory, GHBuilder _builder) {
        super(_rootSnippetDirectory, _builder);
    }
}
