/*
 * Builds an in-memory tree of directory and file entries from a root folder on disk. scan() asks
 * the builder for the root entry and hands it to scanDirectory, which recurses depth-first: each
 * directory's subdirectories are scanned first, then its own files are listed, attached with
 * addFile and passed to the parseFile hook. The builder creates every entry and decides which
 * files count. This code attaches files to their parent with addFile but does not call
 * addDirectory for subdirectories.
 */
package de.dorrilio.homegen.directory.utils;

import de.dorrilio.homegen.TransformerException;
import de.dorrilio.homegen.directory.GHBuilder;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHDirectoryScanner;
import de.dorrilio.homegen.directory.GHFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

public abstract class AbstractDirectoryScanner implements GHDirectoryScanner 
{
    private final File rootDirectory;
    
    private final GHBuilder entryBuilder;
    
    protected AbstractDirectoryScanner(File _rootDirectory, GHBuilder _entryBuilder)
    {
       rootDirectory = _rootDirectory;
       entryBuilder = _entryBuilder;
    }
    
    protected final File getRootDirectory()
    {
       return rootDirectory;
    }
    
    protected final GHBuilder getBuilder()
    {
       return entryBuilder;
    }
    
    /**
     * {@inheritDoc}
     */
    public final GHDirectory scan()
    {
       // The root entry comes from the configured root folder, and scanning then fills it in
       // place, so the returned object is the same one that was built here.
       GHDirectory directory = getBuilder().buildRootDirectory(getRootDirectory());
       scanDirectory(directory);
       return directory;
    }
    
    /**
     * Subdirectories are handled before files, so a directory's whole subtree is scanned before
     * its own files are added; subclasses may override this order.
     */
    protected void scanDirectory(GHDirectory directory)
    {
       findDirectories(directory);
       findFiles(directory);
    }
    
    protected final void findFiles(GHDirectory parentDirectory)
    {
		// Which files belong to the directory is decided entirely by the builder, not by any
		// filter in this class.
		List<File> xhtmlSnippets = getBuilder().findFiles(parentDirectory);
		for(File xhtmlSnippet : xhtmlSnippets)
		{
		    // The name given to the file is its path relative to the parent folder, e.g. parent
		    // /site/docs and file /site/docs/a.xhtml leave "/a.xhtml" before normalizing.
		    GHFile file = getBuilder().buildFile(xhtmlSnippet, 
		                                         parentDirectory, 
				                                 GHFileUtils.removeBaseDir(parentDirectory.getFile(), xhtmlSnippet));		    
		    parentDirectory.addFile(file);
		    
		    parseFile(file);
		}
    }
    
    /**
     * Hook called once per file right after it is added to its directory; the default does
     * nothing.
     */
    protected void parseFile(GHFile file)
    {
       //nothing to do here.
    }

    protected final void findDirectories(GHDirectory parentDirectory)
    {
		List<File> directories = GHFileUtils.findDirectories(parentDirectory.getFile());
		for(int index = 0; index < directories.size(); index++)
		{
		    File directory = directories.get(index);
		    String directoryPath;
            String parentDirectoryPath;
            try
            {
                // Canonical paths are used so that stripping the parent's prefix works even when
                // the File objects are relative; an IOException becomes an unchecked
                // TransformerException.
                directoryPath = directory.getCanonicalPath();
                parentDirectoryPath = parentDirectory.getFile().getCanonicalPath();
            }
            catch (IOException ex)
            {
                throw new TransformerException(ex);
            }
		    // The test is on the end of the full path, so any directory whose name ends in ".svn"
		    // or "CVS" is skipped together with its whole subtree.
		    if (directoryPath.endsWith(".svn") || directoryPath.endsWith("CVS"))
		    {
		        continue;
		    }
		    // Relative name of the subdirectory, e.g. "/site" and "/site/docs" give "/docs" before
		    // normalizing.
		    String dirName = GHFileUtils.removeBaseDir(parentDirectoryPath, directoryPath);
		    GHDirectory subDir = getBuilder().buildDirectory(parentDirectory, 
		                                                     directory, 
		                                                     dirName);
		    scanDirectory(subDir);
		}
    }
}
