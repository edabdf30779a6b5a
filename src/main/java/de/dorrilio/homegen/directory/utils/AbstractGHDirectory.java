/*
 * Directory node of the entry tree: it holds its disk folder, a name, its depth from the root and
 * its parent, plus lists of child directories and files that are filled through addDirectory and
 * addFile. Paths are derived by walking up the parents, and equality and hashing use only that
 * path. The traversals apply, getAllFiles and the iterator all walk depth-first, taking a
 * directory's files before its subdirectories.
 */
package de.dorrilio.homegen.directory.utils;

import de.dorrilio.homegen.directory.FileWorker;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.Validate;

public abstract class AbstractGHDirectory extends AbstractGHEntry 
                                          implements GHDirectory
{
    /**
     * "/" for the root; otherwise the name passed in, which the path is built from.
     */
    private final String name;
    
    private final File directory;
    
    /**
     * Depth below the root; 0 alone marks the root, and isRootDir looks only at this value, not at
     * the parent.
     */
    private final int level;
    
    private final GHDirectory parent;

    protected AbstractGHDirectory(File _rootDir)
    {
       this(null, _rootDir, null, 0);
    }
    
    protected AbstractGHDirectory(GHDirectory _parent, 
                                  File _directory, 
                                  String _name, 
                                  int _level)
    {
    
       // Validate.isTrue throws IllegalArgumentException, so a negative level is rejected before
       // any field is set.
       Validate.isTrue(_level >= 0, "_level lower then zero!");        
                 
       directory = _directory;    
       level = _level;
       
       // At level 0 the given parent and name are ignored, so every root has a null parent and the
       // name "/".
       if (level == 0)
       {
           parent = null;
           this.name = "/";
       }
       else
       {
           this.name = _name;
           parent = _parent;           
       }
    }
    
    /**
     * {@inheritDoc}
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
       // The root contributes an empty string and each lower level appends its own name to its
       // parent's path, e.g. names "/a" then "/b" give "/a/b". A directory above level 0 therefore
       // needs a non-null parent.
       StringBuilder sb = new StringBuilder();
       if (!isRootDir())
       {
          sb.append(getParent().getPath());
          sb.append(getName());
       }                    
       return sb.toString();
    }        

    /**
     * Returns the chain from the root down to this directory, both included, by walking parents
     * until a level-0 entry is reached.
     */
    public final List<GHDirectory> getDirectoryPath()
    {
        LinkedList<GHDirectory> path = new LinkedList<GHDirectory>();
        
        GHDirectory iterator = this;
        path.addFirst(iterator);
        while (!iterator.isRootDir())
        {
            iterator = iterator.getParent();
            path.addFirst(iterator);
        }
        
        return path;
    }    
    
    /**
     * {@inheritDoc}
     */
    public final File getFile()
    {
       return directory;
    }
    
    /**
     * {@inheritDoc}
     */
    public final int getLevelFromRoot()
    {
       return level;
    }

    /**
     * {@inheritDoc}
     */
    public final boolean isRootDir()
    {
       return level == 0;
    }                            

    /**
     * {@inheritDoc}
     */
    public final GHDirectory getParent()
    {
       return parent;
    }    
    
    /**
     * Unlike isRootDir, this stops at the first entry without a parent.
     */
    public final GHDirectory getRoot()
    {
        if (parent == null)
            return this;
        return parent.getRoot();
    }
    
    private final List<GHDirectory> directories = new LinkedList<GHDirectory>();
    
    /**
     * {@inheritDoc}
     */    
    public final List<GHDirectory> getDirectories()
    {
       // Read-only view of the live list; children can be added only through addDirectory.
       return Collections.unmodifiableList(directories);
    }
    
    /**
     * {@inheritDoc}
     */    
    public final GHDirectory getDirectory(String criteria)
    { 
       // Returns the first child whose name matches exactly, or null when none does.
       GHDirectory result = null;
       
       for (GHDirectory dir : directories)
       {
          if (dir.getName().equals(criteria))
          {
             result = dir;
             break;
          }
       } 

       return result;
    }    

    /**
     * {@inheritDoc}
     */
    public final void addDirectory(GHDirectory dir)
    {
        // Duplicates are found through equals, which for this class means the same path; a second
        // add throws IllegalArgumentException.
        if (directories.contains(dir))
            throw new IllegalArgumentException("Directory '" + dir + "' already added!");
        directories.add(dir);
    }
    
    private final List<GHFile> htmlFiles = new LinkedList<GHFile>();
    
    /**
     * {@inheritDoc}
     */    
    public final List<GHFile> getFiles()
    {
       return Collections.unmodifiableList(htmlFiles);
    }    
      
    /**
     * {@inheritDoc}
     */
    public final void addFile(GHFile file)
    {
        // Files count as duplicates when they are equal, which for AbstractGHFile means the same
        // directory path and name.
        if (htmlFiles.contains(file))
            throw new IllegalArgumentException("File '" + file + "' already added!");
        htmlFiles.add(file);
    }

    /**
     * {@inheritDoc}
     */    
    public final Iterator<GHFile> iterator()
    {
       // The iterator works on a snapshot taken when it is created, so files added later are not
       // visited.
       return new FileIterator();
    }
    
    /**
     * {@inheritDoc}
     */    
    public final List<GHFile> getAllFiles()
    {
       LinkedList<GHFile> files = new LinkedList<GHFile>();
       addFiles(this, files);
       return files;
    }        
    
    public final GHFile getFile(String _name)
    {
       GHFile found = null;
        
       // The loop has no break, so if several files share the name, the last one wins; only this
       // directory is searched, not subdirectories.
       for (GHFile file : htmlFiles) 
       {
          if (file.getName().equals(_name))
          {
             found = file;
          }
       }
        
       return found;
    }
    

    public final GHFile findFile(GHFile findme)
    {
        // Searches the whole subtree by equality and returns the entry stored in the tree, not the
        // argument.
        return GHFileUtils.findFile(findme, this); 
    }
    
    public final GHFile findFile(GHFile findme, String fileExtension)
    {
        return GHFileUtils.findFileIgnoreExtension(findme, this, fileExtension); 
    }    
    
    /**
     * {@inheritDoc}
     */ 
    public final void apply(FileWorker fileWorker)
    {
        // This directory's files are offered to the worker first, and only those it accepts are
        // processed; then each subdirectory is handled the same way.
        for (GHFile file : htmlFiles)
        {
           if (fileWorker.accept(file))
           {
              fileWorker.apply(file);
           }
        }
        for (GHDirectory dir : directories)
        {
           dir.apply(fileWorker);
        }
    }
    
    /**
     * Collects files depth-first: a directory's own files first, then each subdirectory in list
     * order.
     */
    private void addFiles(GHDirectory _dir, List<GHFile> _files)
    {
       _files.addAll(_dir.getFiles());
       for (GHDirectory dir : _dir.getDirectories())
       {
          addFiles(dir, _files);
       }
    }
    
    public final String printGraph()
    {
       // Two spaces per level, e.g. a directory at level 2 prints "    +-Directory: " followed by
       // its name; its files come next and then its subdirectories, each indented by its own
       // level.
       StringBuilder spaces = new StringBuilder();
       for (int tab = 0; tab < getLevelFromRoot(); tab++)
       {
          spaces.append("  ");
       }
       spaces.append("+-");
       spaces.append("Directory: ").append(getName()).append("\r\n");
       
       for (GHFile file : getFiles())
       {
          spaces.append(file.printGraph());
       }

       for (GHDirectory dir : getDirectories())
       {
            spaces.append(dir.printGraph());
       }
       
       return spaces.toString();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String toString()
    {
    	StringBuilder buf = new StringBuilder("[Level='");
    	buf.append(level).append("', Directory='");
    	buf.append(directory).append("']");
        return buf.toString();
    }
    
    /**
     * {@inheritDoc}
     */    
    @Override    
    public boolean equals(Object _directory)
    {
        boolean result = false;
        
        // Only the path is compared, so two roots, both with the empty path, are equal; hashCode
        // uses the same path so the two stay consistent.
        if (_directory instanceof AbstractGHDirectory)
        {
            AbstractGHDirectory aghd = (AbstractGHDirectory)_directory;
            result = getPath().equals(aghd.getPath());
        }
        
        return result;
    }
    
    /**
     * {@inheritDoc}
     */    
    @Override    
    public int hashCode()
    {
        return getPath().hashCode();
    }

    /**
     * Iteriert über alle Dateien in allen Unterverzeichnissen.
     *
     */
    private class FileIterator implements Iterator<GHFile>
    {
       /**
        * Filled once in the constructor by the same depth-first walk as getAllFiles.
        */
       private final LinkedList<GHFile> files = new LinkedList<GHFile>();
       
       private final Iterator<GHFile> iterator;
       
       public FileIterator()
       {
          addFiles(AbstractGHDirectory.this, files);
          iterator = files.iterator();
       }
       
       /**
        * {@inheritDoc}
        */
       public boolean hasNext()
       {
          return iterator.hasNext();
       }

       /**
        * {@inheritDoc}
        */
       public GHFile next()
       {
          return iterator.next();
       }

       /**
        * Nicht unterstützt.
        * 
        * @throws UnsupportedOperationException
        */
       public void remove()
       {
          // Files can't be removed through the iterator because it runs over a private copy, not
          // over the directory's own lists.
          throw new UnsupportedOperationException();
       }
    }     
}
