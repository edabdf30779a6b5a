/*
 * Static helpers for the entry tree and the file system: checks on folders and files, lookups of
 * entries within a subtree, copying a file entry into a mirrored target tree, turning absolute
 * paths into relative names, listing files and folders sorted by name, and replacing "@key@"
 * tokens in text or files. Checked I/O failures are wrapped in the unchecked TransformerException.
 */
package de.dorrilio.homegen.directory.utils;

import de.dorrilio.basic.file.DorriLioFileUtils;
import de.dorrilio.homegen.TransformerException;
import de.dorrilio.homegen.directory.GHBuilder;
import de.dorrilio.homegen.directory.GHDirectory;
import de.dorrilio.homegen.directory.GHFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.lang.StringUtils;

public class GHFileUtils 
{
   public static void checkDirectory(File dir)
   {
       // Readability is tested first, so a path that does not exist is reported as not readable
       // rather than as not a directory.
       if (!dir.canRead()) 
       {
          throw new TransformerException(dir.getPath() + " is not readable!");
       }
       else if (!dir.isDirectory())
       {
           throw new TransformerException(dir.getPath() + " is not a directory!");
       }
   }
   
   public static void checkFile(File file)
   {
       if (!file.canRead()) 
       {
          throw new TransformerException(file.getPath() + " is not readable!");
       }
       else if (file.isDirectory())
       {
           throw new TransformerException(file.getPath() + " is a directory!");
       }
   }

   /**
    * Matching goes through equals on the whole subtree, and the entry stored in the tree is
    * returned, or null.
    */
   public static GHFile findFile(GHFile file, GHDirectory directory)
   {
       GHFile foundedFile = null;
       
       List<GHFile> files = directory.getAllFiles();
       int index = files.indexOf(file);
       if (index != -1)
       {
           foundedFile = files.get(index);
       }       
       
       return foundedFile;
   }       
   
   /**
    * Finds a file in the same directory path with the same base name but a given extension, e.g.
    * "/page.xml" in "/a" with "xhtml" finds "/page.xhtml" in "/a"; the extension is given without
    * the dot and the first depth-first match wins.
    */
   public static GHFile findFileIgnoreExtension(GHFile file, GHDirectory directory, String expectedExtension)
   {
       GHFile foundedFile = null;
       
       List<GHFile> files = directory.getAllFiles();
       for (GHFile currFile : files)
       {          
          if ((currFile.getNameWithoutExtension().equals(file.getNameWithoutExtension()) ) && (currFile.getExtension().equals(expectedExtension))
              && currFile.getPath().equals(file.getPath()))
          {
             foundedFile = currFile;
             break;
          }          
       }    
       
       return foundedFile;
   }          
   
   /**
    * Mirrors the source file's directory chain under target, creating missing folders, then copies
    * the file when it is absent there, newer than the copy, or force is set; returns true only
    * when a copy was made.
    */
   public static boolean copyFile(final GHFile file, GHDirectory target, boolean force, GHBuilder builder)
   {
       boolean result = false;
       
       List<GHDirectory> path = file.getDirectoryPath();
       GHDirectory targetDirectory = createPath(path, target, builder); 
       // The existing copy is looked up by name in the mirrored directory only.
       GHFile targetFile = targetDirectory.getFile(file.getName());
       
       if (targetFile == null)
       {
           try
           {
               FileUtils.copyFileToDirectory(file.getFile(), targetDirectory.getFile());
           }
           catch (IOException ex)
           {
               throw new TransformerException(ex);
           }
           // The new copy is registered as an entry so later calls find it and take the update
           // branch below.
           GHFile newFile = builder.buildFile(new File(targetDirectory.getFile(), file.getName()), targetDirectory, file.getName());
           targetDirectory.addFile(newFile);
           result = true;
       }
       else if (file.isNewer(targetFile) || force)
       {
           try
           {
               FileUtils.copyFile(file.getFile(), targetFile.getFile());
               result = true;
           }
           catch (IOException ex)
           {
               throw new TransformerException(ex);
           }
       }
       
       return result;
   }
   
   /**
    * Walks the source chain below its root and finds or creates a directory of the same name under
    * target for each step, e.g. root then "a" then "b" yields target/a/b; new folders are made on
    * disk with mkdir and built through the builder.
    */
   public static GHDirectory createPath(List<GHDirectory> path, GHDirectory target, GHBuilder builder)
   {
      // The chain must begin at a root; an empty list fails with IndexOutOfBoundsException from
      // get(0).
      if (!path.get(0).isRootDir())
      {
          throw new IllegalArgumentException("path must start with a root dir!");
      }

      // A chain holding only the root maps straight onto target.
      if (path.size() < 2)
      {
          return target;
      }
      else
      {
          GHDirectory currentDir = target;
          for (int index = 1; index < path.size(); index++)
          {
              String dirName = path.get(index).getName();
              GHDirectory dir = currentDir.getDirectory(dirName);
              if (dir == null)
              {
                  File newDir = new File(currentDir.getFile(), dirName);
                  newDir.mkdir();
                  dir = builder.buildDirectory(currentDir, newDir, dirName);
              }
              
              currentDir = dir;
          }
          return currentDir;
      }
   }   
   
   /**
    * Entfernt den baseDir-Anteil aus dem kompletten Filenamen.
    *
    * @param baseDir Basisverzeichnis (root).
    * @param fileName File-Objekt mit dem kompletten Dateinamen.  
    * @return Relativer Dateiname.
    */
   public static String removeBaseDir(File baseDir, File fileName) 
   {
       try
       {
           return removeBaseDir(baseDir.getCanonicalPath(), fileName.getCanonicalPath());
       }
       catch (IOException ex)
       {
           throw new TransformerException(ex);
       }           
   }
   
   public static String removeBaseDir(String baseDir, String fileName) 
   {
       // Commons Lang returns the part after the first occurrence of baseDir, or an empty string
       // if baseDir does not occur, e.g. "/site" and "/site/docs/a.xhtml" give "/docs/a.xhtml"
       // before normalizing.
       String right = StringUtils.substringAfter(fileName, baseDir);
       
       return DorriLioFileUtils.normalizePath(right);
   }
   
   /**
    * Findet alle Dateien in einem Verzeichnis. Unterverzeichnisse werden nicht
    * betrachtet,
    * 
    * @param directory Verzeichnis in dem Dateien gesucht werden sollen.
    * @param suffixFileFilter Filter für die Dateinamen.
    * @return Die gefundenen Dateien, nach Namen sortiert.
    */
   public static List<File> findFiles(File directory, 
                                      SuffixFileFilter suffixFileFilter)
   {
       List<File> results = new ArrayList<File>();
       
       Collection<File> files = FileUtils.listFiles(directory, 
                                                      suffixFileFilter, 
                                                      null);
       
       for (File file : files)
       {
          // The filter matches by name suffix only, so entries that are not regular files are
          // dropped here.
          if (file.isFile())
          {
              results.add(file);          
          }
       }
       
       sortFiles(results);

       return results;
   }
   
   /**
    * Findet alle Dateien in einem Verzeichnis. Unterverzeichnisse werden nicht
    * betrachtet,
    * 
    * @param directory Verzeichnis in dem Dateien gesucht werden sollen.
    * @return Die gefundenen Dateien, nach Namen sortiert.
    */   
   public static List<File> findFiles(File directory)
   {
       List<File> results = new ArrayList<File>();
       
       // listFiles returns null when the path is not a directory or can't be read; the result is
       // then an empty list.
       File[] files = directory.listFiles();
       
       if (files != null)
       {
          for (int index = 0; index < files.length; index ++)
          {
              File file = files[index];
              if (file.isFile())
              {
                  results.add(file);          
              }
          }              
       }
       
       sortFiles(results);

       return results;
   }   
   
   /**
    * Findet alle Verzeichnisse in einem Verzeichnis. Unterverzeichnisse werden
    * nicht betrachtet,
    * 
    * @param directory Verzeichnis in dem Unterverzeichnisse gesucht werden
    *                  sollen.
    * @return Die gefundenen Verzeichnisse, nach Namen sortiert.
    */   
   public static List<File> findDirectories(File directory)
   {
       List<File> results = new ArrayList<File>();
       
       File[] files = directory.listFiles();
       
       if (files != null)
       {   
          for (int index = 0; index < files.length; index ++)
          {
              File file = files[index];
              
              if (file.isDirectory())
              {
                  results.add(file);          
              }
          }  
       }
       
       sortFiles(results);
       
       return results;
   }   
   
   private static void sortFiles(List<File> files)
   {
       // Sorting uses only the last name segment with String.compareTo, so it is case-sensitive
       // and upper-case names sort before lower-case ones, e.g. "B" before "a".
       Collections.sort(files, new Comparator<File>() 
       {
          public int compare(File o1, File o2) 
          {
              return o1.getName().compareTo(o2.getName());
          }
       });
   }
   
   /**
    * Collects every folder below the given one, each parent before its subfolders, in listFiles
    * order without sorting.
    */
   public static List<File> findDeepDirectories(File directory)
   {
       List<File> directoryFiles = new ArrayList<File>();
       
       findDeepDirectories(directoryFiles, directory);
       
       return directoryFiles;
   }
   
   private static void findDeepDirectories(List<File> results, 
                                           File directory)
   {
       File[] files = directory.listFiles();
       
       if (files == null)
       {
           return;
       }
       
       for (int index = 0; index < files.length; index ++)
       {
          File file = files[index];
          if (file.isDirectory())
          {
             results.add(file);       
 
             findDeepDirectories(results, file);
          }
       }       
   }
   
   public static void replaceInFile(File source, 
                                    Map<String, String> tokens, 
                                    String encoding)
   {
       try
       {      
           // The modification time is saved and restored after the rewrite, so time-based checks
           // such as isNewer see the file as unchanged.
           long lastModified = source.lastModified();
           
           String text = FileUtils.readFileToString(source, encoding);
           String result = replace(text, tokens, encoding);
           FileUtils.writeStringToFile(source, result, encoding);
           
           source.setLastModified(lastModified);
       }
       catch (IOException ex)
       {
           throw new TransformerException(ex);
       }           
   }
   
   public static String replace(String text, Map<String, String> tokens, 
                                String encoding)
   {      
       String result = text;
             
       // Each key is replaced as "@key@", e.g. {title=Home} turns "@title@" into "Home"; keys are
       // handled in the map's iteration order, so a value that contains another "@key@" is
       // replaced only if that key comes later.
       for (String key : tokens.keySet())
       {          
          String value = tokens.get(key);
          StringBuilder replaceToken = new StringBuilder("@");
          replaceToken.append(key).append("@");
          result = StringUtils.replace(result, 
                                       replaceToken.toString(), 
                                       value); 
       } 
       
       return result;
   }   
}
