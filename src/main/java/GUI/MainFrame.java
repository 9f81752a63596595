/*
 * Builds the Swing window that lists opened documents on the left, the selected document's
 * criteria in the middle and an analyze button on the right. Selecting a document row reads that
 * document's criteria from the OpenFiles singleton, using the row index, into the second list
 * model. The add and delete buttons change those criteria and then rerun the same selection
 * listener to refresh the list. Opening and analyzing are handed to FileOpener and FileAnalyzer
 * threads, which report back through addDocumentName and the setStatus methods.
 */
package GUI;

import analysis.FileAnalyzer;
import analysis.FileOpener;
import analysis.OpenFiles;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class MainFrame extends JFrame {
    private Box leftBox, middleBox, rightBox,generellBox, criteriaBox;
    JLabel statusPanel;
    JButton openFile, addCriteria, deleteCriteria, analyzeSelected, analyzeAll;
    /**
     * Document names shown on the left. The listeners below use a row index directly as the index
     * into OpenFiles, so names must be appended in the same order the files are added there.
     */
    DefaultListModel listModel = new DefaultListModel();
    JList list = new JList(listModel);
    JScrollPane documentList;
    /**
     * Holds the criteria types of the currently selected document and is rebuilt from scratch on
     * every selection change.
     */
    DefaultListModel listModel2;
    JList list2;
    JScrollPane criteriaList;
    public MainFrame(){
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setLayoutOrientation(JList.VERTICAL);
        list.setVisibleRowCount(-1);
        list.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // An index of -1 means no document is selected; the criteria list then keeps its
                // previous content.
                if(list.getSelectedIndex() != -1){
                    String[] criteriaTypes = OpenFiles.getOpenFiles().getFile(list.getSelectedIndex()).getCriteria();
                    // Clearing first stops the middle list from mixing in criteria of the
                    // previously selected document.
                    listModel2.clear();
                    for(int i = 0; i < criteriaTypes.length; i++){
                        listModel2.addElement(criteriaTypes[i]);
                    }
                    list.validate();
                }                
            }
        });
        documentList= new JScrollPane(list);
        documentList.setSize(new Dimension(20, 80));
        listModel2 = new DefaultListModel();
        list2 = new JList(listModel2);
        list2.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list2.setLayoutOrientation(JList.VERTICAL);
        list2.setVisibleRowCount(-1);
        list2.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                list2.validate();
                list2.repaint();
            }  });
        criteriaList= new JScrollPane(list2);
        criteriaList.setSize(new Dimension(20, 80));
        addCriteria = new JButton();
        addCriteria.setText("add criteria");
        addCriteria.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A criterion can only be added to a selected document; with no selection the
                // button does nothing.
                if(list.getSelectedIndex() != -1){
                    String type = JOptionPane.showInputDialog("type in a new criteria");
                    // a cancelled dialog returns null
                    if(type != null)
                        OpenFiles.getOpenFiles().getFile(list.getSelectedIndex()).addCriteria(type);
                    // Calls the list's first registered listener, the one added above, by hand so
                    // the middle list reloads and shows the new criterion. Adding does not change
                    // the selection, so no selection event would fire otherwise.
                    if(list.getListSelectionListeners()[0] != null)
                        list.getListSelectionListeners()[0].valueChanged(new ListSelectionEvent(this, list.getSelectedIndex(), list.getSelectedIndex(), false));
                }
            }
        });
        deleteCriteria = new JButton();
        deleteCriteria.setText("delete criteria");
        deleteCriteria.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Both a document and one of its criteria must be selected; otherwise nothing is
                // removed, but the criteria list is still reloaded below.
                int[] selected = new int[2];
                selected[0] = list.getSelectedIndex();
                selected[1] = list2.getSelectedIndex();
                if(selected[0] != -1 && selected[1] != -1){
                    // The criterion is removed by its text. AnalyzingFile compares types ignoring
                    // case and drops the last matching entry, so "tag" removes "TAG".
                    OpenFiles.getOpenFiles().getFile(selected[0]).deleteCriteria(listModel2.getElementAt(selected[1]).toString());
                }
                if(list.getListSelectionListeners()[0] != null)
                        list.getListSelectionListeners()[0].valueChanged(new ListSelectionEvent(this, list.getSelectedIndex(), list.getSelectedIndex(), false));
            }
        });
        openFile = new JButton();
        openFile.setText("open file");
        openFile.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                OpenFileActionPerformed(e);
            }
        });
        analyzeAll = new JButton();
        analyzeAll.setText("analyzeAll");
        analyzeAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                analyzeThemAll();
            }
        });
        leftBox = new Box(BoxLayout.Y_AXIS);
        middleBox = new Box(BoxLayout.Y_AXIS);
        rightBox = new Box(BoxLayout.Y_AXIS);
        generellBox = new Box(BoxLayout.X_AXIS);
        leftBox.add(documentList);
        leftBox.add(openFile);
        middleBox.add(criteriaList);
        criteriaBox = new Box(BoxLayout.X_AXIS);
        criteriaBox.add(addCriteria);
        criteriaBox.add(deleteCriteria);
        middleBox.add(criteriaBox);
        statusPanel = new JLabel();
        // Empty panels act as spacers between the boxed components.
        middleBox.add(new JPanel());
        middleBox.add(statusPanel);
        statusPanel.setText("Written by Jane Doe");
					middleBox.add(new JPanel());
        rightBox.add(new JPanel());
        rightBox.add(analyzeAll);
        rightBox.add(new JPanel());
        rightBox.add(new JPanel());
        generellBox.add(leftBox);
        generellBox.add(middleBox);
        generellBox.add(rightBox);
        getContentPane().add(generellBox);
        // The frame becomes visible here, so main sets its size and close operation after it is
        // already shown.
        setVisible(true);
        Logger.getLogger(MainFrame.class.getName()).log(Level.INFO, "JFrame build and visible");
    }
    public static void main(String[] args){
        MainFrame frame = new MainFrame();
        frame.setSize(800, 400);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
    public DefaultListModel getListModel(){
        return listModel;
    }
    /**
     * Lets the user pick several files and hands the whole selection to a FileOpener thread, so
     * reading them does not block the event thread. A cancelled dialog leaves everything
     * unchanged.
     */
    private void OpenFileActionPerformed(ActionEvent e){
        Logger.getLogger(MainFrame.class.getName()).log(Level.INFO, "file dialog open");
        JFileChooser fileChooser = new JFileChooser();
	fileChooser.getAcceptAllFileFilter();
        fileChooser.setMultiSelectionEnabled(true);
	int result = fileChooser.showOpenDialog(this);
	if (result == JFileChooser.APPROVE_OPTION){
        new FileOpener(fileChooser.getSelectedFiles(), this);
	}
    }

    /**
     * FileAnalyzer starts its own thread in its constructor, so creating it is enough to begin the
     * run.
     */
    private void analyzeThemAll() {
        Logger.getLogger(MainFrame.class.getName()).log(Level.INFO, "start thread to analyze");
        new FileAnalyzer(this);
    }
    /**
     * FileOpener calls this once per file, right after that file was added to OpenFiles.
     */
    public void addDocumentName(String name){
        listModel.addElement(name);
    }
    /**
     * Appends the names in array order, for example the array returned by
     * OpenFiles.addFile(File[]).
     */
    public void addDocumentName(String[] name){
        for(int i = 0; i < name.length; i++){
            listModel.addElement(name[i]);
        }
    }
    /**
     * FileOpener and FileAnalyzer call the status methods from their threads. Reading, analyzing
     * and writing disable the analyze button, and only setStatusReady enables it again, so a new
     * run cannot be started from the button while one is working.
     */
    public void setStatusReading(){
        statusPanel.setText("reading data from harddisk.......");
        analyzeAll.setEnabled(false);
    }
    public void setStatusAnalyzing(){
        statusPanel.setText("analyzing.......");
        analyzeAll.setEnabled(false);
    }
    public void setStatusWriting(){
        statusPanel.setText("write data on harddisk.........");
        analyzeAll.setEnabled(false);
    }
    public void setStatusReady(){
        statusPanel.setText("ready");
        analyzeAll.setEnabled(true);
    }
}
