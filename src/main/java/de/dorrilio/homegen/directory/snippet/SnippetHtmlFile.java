package de.dorrilio.homegen.directory.snippet;

import de.dorrilio.homegen.directory.GHFile;

/**
 * Schnittstelle für eine Snippet HTML Datei
 *
 *
 */
public interface SnippetHtmlFile extends GHFile  {

    String[] getCSSFiles();

    String getTitle();

    /**
     * The encoding must match the one the body was written with.
     */
    String getBody(final String _encoding);
}
