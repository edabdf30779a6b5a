/*
 * Builds the snippet variant of the tree. Directories become SnippetDirectoryImpl and files become
 * SnippetHtmlFileImpl, whose CSS list, title and body a scanner fills in later. Only files ending
 * in .xml are listed.
 */
package de.dorrilio.homegen.directory.snippet;

import de.dorrilio.homegen.directory.GHBuilder;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;
import de.dorrilio.homegen.directory.utils.GHFileUtils;

import java.io.File;
import java.util.List;

import org.apache.commons.io.filefilter.SuffixFileFilter;

public final class SnippetBuilder implements GHBuilder {

    @Override
    public GHDirectory buildRootDirectory(File _rootDirectory) {

        return new SnippetDirectoryImpl(_rootDirectory);
    }

    @Override
    public GHDirectory buildDirectory(GHDirectory _root, File _directory, String _path) {

        // The level is the parent's level plus one. The new node is added to its parent before it
        // is returned, as in the plain builder.
        final SnippetDirectoryImpl snippetDirectory = new SnippetDirectoryImpl(_root, _directory, _path,
                _root.getLevelFromRoot() + 1);

        _root.addDirectory(snippetDirectory);

        return snippetDirectory;
    }

    @Override
    public GHFile buildFile(File _file, GHDirectory _dir, String _path) {

        return new SnippetHtmlFileImpl(_file, _dir, _path);
    }

    @Override
    public List<File> findFiles(GHDirectory _dir) {
        // Wir suchen alle Snippets
        return GHFileUtils.findFiles(_dir.getFile(), new SuffixFileFilter(".xml"));
    }
}
