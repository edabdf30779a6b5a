/*
 * File node of the entry tree: it holds the disk file, the directory that owns it, a relative name
 * that must begin with "/" and a file type derived from that name. Path, depth and directory chain
 * are all taken from the owning directory, while equality and hashing use the directory path
 * joined with the name.
 */
package de.dorrilio.homegen.directory.utils;

import de.dorrilio.homegen.directory.FileType;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;

import java.io.File;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

public abstract class AbstractGHFile extends AbstractGHEntry 
                                     implements GHFile
{
    /**
     * Name relative to the owning directory, always starting with "/".
     */
    private final String name;
    
    private final File file;
    
    private final GHDirectory directory;
    
    private final FileType fileType;
    
    protected AbstractGHFile(File _file, 
                             GHDirectory _directory,
                             String _name)
    {        
    	file = _file;
        
    	directory = _directory;
        
        name = _name;
        // The constructor enforces the leading slash; a null name fails here with a
        // NullPointerException.
        if (!name.startsWith("/"))
            throw new IllegalStateException("name of file '" + name + "' must start with a '/'");
        // The type is derived from the relative name, not from the disk file.
        fileType = FileType.findType(_name);
    }

    /**
     * {@inheritDoc}
     * 
     * @return Relativer Name der Datei.
     */    
    public final String getName()
    {
       return name;
    }

    /**
     * {@inheritDoc}
     */    
    public final String getPath()
    {
       // Path of the owning directory only; the file name is not part of it.
       return getDirectory().getPath();
    }

    public final List<GHDirectory> getDirectoryPath()
    {
        return getDirectory().getDirectoryPath();
    }
    
    /**
     * E.g. directory path "/a" and name "/x.xhtml" give "/a/x.xhtml".
     */
    public final String getNameAndPath()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(getDirectory().getPath());
        sb.append(name);
        return sb.toString();
    }        
    
    /**
     * @see de.dorrilio.homegen.directory.GHFile#getNameWithoutExtension()
     */
    public final String getNameWithoutExtension()
    {
        // Commons IO strips the last extension, e.g. "/index.xhtml" becomes "/index", while
        // getExtension returns "xhtml" without the dot.
        return FilenameUtils.removeExtension(getName());
    }

    /**
     * @see de.dorrilio.homegen.directory.GHFile#getExtension()
     */
    public final String getExtension()
    {
        return FilenameUtils.getExtension(getName());
    }

    
    /**
     * {@inheritDoc}
     */
    public final File getFile()
    {
       return file;
    }       
    
    /**
     * {@inheritDoc}
     */
    public final GHDirectory getDirectory()
    {
       return directory;
    }    
    
    /**
     * {@inheritDoc}
     */    
    public final FileType getFileType()
    {
       return fileType;
    }           
    
    /**
     * {@inheritDoc}
     */    
    public final int getLevelFromRoot()
    {
       return directory.getLevelFromRoot();
    }
    
    public final String printGraph()
    {
       StringBuilder spaces = new StringBuilder();
       // A file is indented by its directory's level plus the extra "  |-- ", so it sits one step
       // deeper than its directory's "+-" line.
       for (int tab = 0; tab < getLevelFromRoot(); tab++)
       {
          spaces.append("  ");
       }       
       return spaces.append("  |-- ").append(getName()).append("\r\n").toString();       
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("[File='");
        sb.append(getNameAndPath());
        sb.append("']");
        return sb.toString();
    }
    
    /**
     * {@inheritDoc}
     */    
    @Override    
    public boolean equals(Object _object)
    {
        boolean result = false;
        
        if (_object instanceof AbstractGHFile)
        {
            AbstractGHFile aghf = (AbstractGHFile)_object;
            // Two files are equal when directory path and name match, whatever their disk files or
            // types.
            result = getNameAndPath().equals(aghf.getNameAndPath());
        }
        
        return result;
    }
    
    /**
     * {@inheritDoc}
     */    
    @Override    
    public int hashCode()
    {
        return getNameAndPath().hashCode();
    }    
}
