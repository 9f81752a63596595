/*
 * Holds every loaded AnalyzingFile in load order, in one lazily created shared instance. Both
 * addFile overloads parse files while holding a lock on the instance and count themselves in
 * analyzingCnt for that time. allFilesRead uses this count to report whether any load is still
 * running. getFile returns null past the end, and callers use that as their loop end.
 */
package analysis;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class OpenFiles {
    private int cnt;
    private ArrayList<AnalyzingFile> files;
    private static OpenFiles obj = null;
    private AtomicInteger analyzingCnt = new AtomicInteger();
    private OpenFiles(){
        files = new ArrayList<AnalyzingFile>();
    }
    public static OpenFiles getOpenFiles(){
        if(obj == null)
            obj = new OpenFiles();
        return obj;
    }
    public String addFile(File file){
        // call this method if only one file has to be added
        AnalyzingFile cFile;
        String name;
        // Incremented before waiting for the lock, so a caller blocked behind another load already
        // counts as unfinished.
        analyzingCnt.incrementAndGet();
        synchronized(this){
            cFile = new AnalyzingFile(file);
            files.add(cFile);
            name = cFile.getName();
        }
        analyzingCnt.decrementAndGet();
        System.out.println(name);
        return name;
    }
    public int getCnt(){
        return files.size();
    }
    public String[] addFile(File[] file){
        AnalyzingFile cFile;
        ArrayList<String> stringList;
        analyzingCnt.incrementAndGet();
        stringList = new ArrayList<String>();
        synchronized(this){
            for(int i = 0; i < file.length; i++){
                cFile = new AnalyzingFile(file[i]);
                files.add(cFile);
                stringList.add(cFile.getName());
            }
        }
        analyzingCnt.decrementAndGet();
        return stringList.toArray(new String[0]);
    }
    public boolean allFilesRead(){
        return ((analyzingCnt.get() == 0));
    }
    public AnalyzingFile getFile(int index){
        try{
            return files.get(index);
        }catch(IndexOutOfBoundsException e){
            return null;
        }
    }
}
