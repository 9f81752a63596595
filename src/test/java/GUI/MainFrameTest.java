/*
 * Drives one shared MainFrame through opening, selecting, editing criteria and analyzing, then
 * checks the results in the shared OpenFiles list, the frame's list models and the report files.
 * Each test writes its own file to a class-wide temporary folder and opens it with open(), which
 * returns the row that file gets. analyzeAll() then waits for the analyzer thread and reads that
 * file's report from the working directory. After all tests, every open file's report is deleted.
 */
package GUI;

import analysis.AnalyzingFile;
import analysis.FileAnalyzer;
import analysis.FileOpener;
import analysis.OpenFiles;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

/**
 * One frame for all tests, as in the program: OpenFiles is shared, so row i of the document list
 * is open file i. Each test works on the file it opened itself.
 */
public class MainFrameTest {
    /**
     * Class-wide, so files from every test share one folder; each test needs a distinct file name,
     * since newFile fails on a name already created.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    static MainFrame frame;

    @BeforeClass
    public static void startFrame(){
        frame = new MainFrame();
    }

    @AfterClass
    public static void removeReports(){
        AnalyzingFile cFile;
        // Walks rows from 0 and stops at the first index for which getFile returns null.
        for(int i = 0; (cFile = OpenFiles.getOpenFiles().getFile(i)) != null; i++){
            // Same relative path analyzeAll reads, e.g. "report.fa analyzed.txt" in the working
            // directory.
            new File(cFile.getName() + " analyzed.txt").delete();
        }
    }

    /** Writes the file, opens it as "open file" does and returns its row. */
    static int open(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes());
        // The count is read before opening: with 3 files already open, the new file is expected at
        // row 3.
        int index = OpenFiles.getOpenFiles().getCnt();
        // join() blocks until the opener thread ends, so the list row and parsed parts exist
        // before the test reads them.
        new FileOpener(new File[]{file}, frame).join();
        return index;
    }

    static String analyzeAll(String name) throws Exception {
        // Waiting for the analyzer thread means the status text and report are final when read.
        new FileAnalyzer(frame).join();
        assertEquals("ready", frame.statusPanel.getText());
        return new String(Files.readAllBytes(new File(name + " analyzed.txt").toPath()));
    }

    @Test
    public void startShowsAUsableWindowThatEndsTheProgramWhenClosed(){
        // main builds a second MainFrame; the loop skips the shared one.
        MainFrame.main(new String[0]);
        for(Frame f : Frame.getFrames()){
            if(f instanceof MainFrame && f != frame){
                assertTrue(f.isVisible());
                assertEquals(800, f.getWidth());
                assertEquals(400, f.getHeight());
                assertEquals(JFrame.EXIT_ON_CLOSE, ((MainFrame) f).getDefaultCloseOperation());
                // Disposed so the extra window does not stay open for later tests.
                f.dispose();
                return;
            }
        }
        fail("main shows no MainFrame");
    }

    @Test
    public void openListsTheFileAndJoinsTheLinesOfEachPart() throws Exception {
        int index = open("open.fa", ">one\nAAT\nAG\n>two\nTGA\n");
        assertEquals("open.fa", frame.getListModel().get(index));
        // Lines of a part are joined before matching: "AAT" and "AG" become "AATAG", so ">one"
        // lands in the TAG row although no single line holds TAG.
        String[][] rows = OpenFiles.getOpenFiles().getFile(index).analyzeCriteria();
        assertArrayEquals(new String[]{">one"}, rows[0]);
        assertArrayEquals(new String[]{">two"}, rows[1]);
    }

    @Test
    public void openersAtTheSameTimeEndWithAllFilesRead() throws Exception {
        Thread[] openers = new Thread[4];
        for(int i = 0; i < openers.length; i++){
            openers[i] = new Thread(() -> {
                // Four threads make 800000 addFile calls with empty arrays in total; the count
                // must still settle so that allFilesRead is true.
                for(int j = 0; j < 200000; j++){
                    OpenFiles.getOpenFiles().addFile(new File[0]);
                }
            });
            openers[i].start();
        }
        for(Thread opener : openers){
            opener.join();
        }
        assertTrue(OpenFiles.getOpenFiles().allFilesRead());
    }

    @Test
    public void selectingADocumentShowsItsCriteria() throws Exception {
        int index = open("select.fa", ">one\nTAG\n");
        frame.list.setSelectedIndex(index);
        // A newly opened file shows the three default criteria in this order.
        assertArrayEquals(new Object[]{"TAG", "TGA", "TAA"}, frame.listModel2.toArray());
    }

    @Test
    public void addAndDeleteCriteria() throws Exception {
        int index = open("criteria.fa", ">one\nTAG\n");
        AnalyzingFile file = OpenFiles.getOpenFiles().getFile(index);
        file.addCriteria("TTT");
        // Lowercase "tga" still removes TGA, while "CCC", never present, changes nothing.
        file.deleteCriteria("tga");
        file.deleteCriteria("CCC");
        assertArrayEquals(new String[]{"TAG", "TAA", "TTT"}, file.getCriteria());
        // the delete button removes the selected criteria of the selected document
        frame.list.setSelectedIndex(index);
        frame.list2.setSelectedIndex(0);
        // Row 0 of the criteria list is TAG, so the button removes TAG from the file and the shown
        // list.
        frame.deleteCriteria.doClick();
        assertArrayEquals(new String[]{"TAA", "TTT"}, file.getCriteria());
        assertArrayEquals(new Object[]{"TAA", "TTT"}, frame.listModel2.toArray());
    }

    @Test
    public void analyzeAllWritesCountsFractionsAndPartNames() throws Exception {
        open("report.fa", ">a\nCCTAG\n>b\nCCTGA\n>c\nTAG\n>d\nTTT\n");
        String report = analyzeAll("report.fa");
        // Four parts: TAG is in a and c, giving 2/4 = 0.5; TGA only in b gives 0.25; d matches
        // nothing.
        assertTrue(report, report.contains("TAG : 2 times ; in percent: 0.5\r\n"));
        assertTrue(report, report.contains("TGA : 1 times ; in percent: 0.25\r\n"));
        assertTrue(report, report.contains("TAA : 0 times ; in percent: 0.0\r\n"));
        assertTrue(report, report.contains("----->TAG<------ stop codon\r\n>a\r\n>c\r\n"));
        assertTrue(report, report.contains("----->TGA<------ stop codon\r\n>b\r\n"));
    }

    @Test
    public void aSecondAnalysisLeavesNothingOfTheOldReport() throws Exception {
        int index = open("again.fa", ">a\nTAG\n");
        analyzeAll("again.fa");
        OpenFiles.getOpenFiles().getFile(index).deleteCriteria("TAA");
        String report = analyzeAll("again.fa");
        // The second report is written anew, so a removed criterion must not survive from the
        // first.
        assertFalse(report, report.contains("TAA"));
    }

    @Test
    public void aFileThatDoesNotExistMatchesNoCriteria(){
        // A missing file still yields one row per default criterion, each empty.
        String[][] rows = new AnalyzingFile(new File(folder.getRoot(), "missing.fa")).analyzeCriteria();
        assertEquals(3, rows.length);
        for(String[] row : rows){
            assertEquals(0, row.length);
        }
    }
}
