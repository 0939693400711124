/*
 * Builds the main Swing window of a finite-automaton editor and routes every toolbar button and
 * menu item to one handler method per action. Most handlers first ask FAChecker whether the
 * workspace holds an automaton, then open a dialog on the shared workspace panel or change its FA
 * directly. Saving writes two serialized objects to a file in a fixed order, the FA and then its
 * type string, and opening reads them back in that same order. Importing parses a text file with
 * FAParser and builds a new FA from the parsed states and transitions. The fields currentFile and
 * currentDir carry the last saved or loaded file between handlers, and args carries the file path
 * into FAChecker messages.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;

public class FAEditor extends JFrame {

	/**
	 * Static, so one workspace panel exists per process and is shared by every editor instance.
	 * Handlers reach the automaton through its getFa(). main gives it a white background and a
	 * reference to the frame after the constructor has run.
	 */
	private static WorkSpacePanel workSpacePanel = new WorkSpacePanel();
		
	
	
	/**
	 * Starts as a fresh FA. Only import and open replace it, and each then hands it to the panel
	 * with setFA, so after either of those it is the same object the panel holds.
	 */
	private FA fa = new FA();
	
	/**
	 * Start directory for each new file chooser. While null, JFileChooser opens in its default
	 * directory. Successful open, import, save and export move it to the chosen file's parent.
	 */
	private File currentDir = null;
	/**
	 * Target of a plain Save; while null, Save shows a chooser first. Successful open and save set
	 * it. New, import and failed reads clear it, and export leaves it alone.
	 */
	private File currentFile = null;
	
	private JButton buttonAddState;
	private JButton buttonAddTrans;
	private JButton buttonDeleteState;
	private JButton buttonDeleteTrans;
	private JButton buttonEditIA;
	private JButton buttonEditState;
	private JButton buttonEditTrans;
	private JButton buttonExportFA;
	private JButton buttonImportFA;
	private JButton buttonNewFA;
	private JButton buttonOpenFA;
	private JButton buttonRenameFA;
	private JButton buttonSaveFA;
	private JButton buttonSaveFAAs;
	private JButton buttonSimulate;
        private JButton buttonCloseEditor;
        private JButton buttonExitEditor;
	private JButton buttonGeneralize;
	/**
	 * Recreated for every open, save, import and export, so each dialog starts in the current
	 * currentDir and not wherever the previous chooser was left.
	 */
	private JFileChooser fchooser;
	private JMenu menuFile;
	private JMenu menuState;
	private JMenu menuTransition;
	private JMenu menuEditFA;
	private JMenu menuHelp;
	private JMenuBar menu;
	private JMenuItem menuItemAddState;
	private JMenuItem menuItemEditState;
	private JMenuItem menuItemDeleteState;
	private JMenuItem menuItemAddTransition;
	private JMenuItem menuItemEditTransition;
	private JMenuItem menuItemDeleteTransition;
	private JMenuItem menuItemSimulate;
	private JMenuItem menuItemGeneralize;
	private JMenuItem menuItemEditIA;
	private JMenuItem menuItemRenameFA;
	private JMenuItem menuItemFileClose;
	private JMenuItem menuItemFileExit;
	private JMenuItem menuItemFileExport;
	private JMenuItem menuItemFileImport;
	private JMenuItem menuItemFileNew;
	private JMenuItem menuItemFileOpen;
	private JMenuItem menuItemFileSave;
	private JMenuItem menuItemFileSaveAs;
	private JMenuItem menuItemHelpAbout;
	private JMenuItem menuItemHelpContents;
	private JPanel toolPanel;
	private JScrollPane scrollPane;
	private JSeparator menuSeparator1;
	private JSeparator menuSeparator2;
	/**
	 * Read-only strip at the bottom of the window; its text is changed through setStatus.
	 */
	private JTextField statusBar;
	private JToolBar toolBar;
	private JToolBar.Separator toolbarSeparator1;
	private JToolBar.Separator toolbarSeparator2;
	private JToolBar.Separator toolbarSeparator3;
	/**
	 * Argument list for FAChecker message calls. Only element 0 is ever written, always with the
	 * absolute path of the file involved, and it keeps that value between calls.
	 */
	private String [] args = new String[2];		
				
	/**
	 * Creates every component first, then wires each button and menu item to a handler, then lays
	 * out the frame. Toolbar buttons and menu items for the same action call the same method, so
	 * behaviour lives in the handlers and not in the listeners.
	 */
	public FAEditor() {
		// The workspace panel is the scroll pane's view, so a drawing larger than the window can
		// be scrolled in both directions.
		scrollPane = new JScrollPane(workSpacePanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		statusBar = new JTextField("Graphical FA Editor");
		toolPanel = new JPanel();
		toolBar = new JToolBar();
		// Icon paths are relative file names, so they resolve against the process's working
		// directory and not the classpath.
		buttonNewFA = new JButton(new ImageIcon("icons/newfile.gif"));
		buttonOpenFA = new JButton(new ImageIcon("icons/openfile.gif"));
		buttonSaveFA = new JButton(new ImageIcon("icons/savefile.gif"));
		buttonSaveFAAs = new JButton(new ImageIcon("icons/savefileas.gif"));
		buttonImportFA = new JButton(new ImageIcon("icons/import.gif"));
                buttonExportFA = new JButton(new ImageIcon("icons/export.gif"));


		buttonAddState = new JButton(new ImageIcon("icons/addstate.gif"));
		buttonEditState = new JButton(new ImageIcon("icons/editstate.gif"));
		buttonDeleteState = new JButton(new ImageIcon("icons/deletestate.gif"));
		buttonAddTrans = new JButton(new ImageIcon("icons/addtransition.gif"));
		buttonEditTrans = new JButton(new ImageIcon("icons/edittransition.gif"));
		buttonDeleteTrans = new JButton(new ImageIcon("icons/deletetransition.gif"));
                buttonEditIA = new JButton(new ImageIcon("icons/editalphabet.gif"));
		buttonRenameFA = new JButton(new ImageIcon("icons/renamefa.gif"));
		buttonSimulate = new JButton(new ImageIcon("icons/simulate.gif"));
		buttonCloseEditor = new JButton(new ImageIcon("icons/closefa.gif"));
		buttonExitEditor = new JButton(new ImageIcon("icons/exitfa.gif"));
		buttonGeneralize = new JButton(new ImageIcon("icons/gen.gif"));
		toolbarSeparator1 = new JToolBar.Separator();
		toolbarSeparator2 = new JToolBar.Separator();
		toolbarSeparator3 = new JToolBar.Separator();
		menu = new JMenuBar();
		menuFile = new JMenu("File");
                menuItemFileNew = new JMenuItem("New File", KeyEvent.VK_N);
		menuItemFileOpen = new JMenuItem("Open File", KeyEvent.VK_O);
		menuItemFileSave = new JMenuItem("Save File", KeyEvent.VK_S);
		menuItemFileSaveAs = new JMenuItem("Save File As...", KeyEvent.VK_A);
		menuItemFileClose = new JMenuItem("Close File", KeyEvent.VK_C);
		menuItemFileImport = new JMenuItem("Import FA", KeyEvent.VK_I);
		menuItemFileExport = new JMenuItem("Export FA", KeyEvent.VK_E);
		menuItemFileExit = new JMenuItem("Exit", KeyEvent.VK_X);
		menuHelp = new JMenu("Help");
		menuItemHelpContents = new JMenuItem("Contents", KeyEvent.VK_C);
                menuItemHelpAbout = new JMenuItem("About", KeyEvent.VK_A);
		menuSeparator1 = new JSeparator();
		menuSeparator2 = new JSeparator();
		menuState = new JMenu("State");
		menuItemAddState = new JMenuItem("Add State", KeyEvent.VK_A);
		menuItemEditState = new JMenuItem("Edit State", KeyEvent.VK_E);
		menuItemDeleteState = new JMenuItem("Delete State", KeyEvent.VK_D);
		menuTransition = new JMenu("Transition");
		menuItemAddTransition = new JMenuItem("Add Transition", KeyEvent.VK_A);
		menuItemEditTransition = new JMenuItem("Edit Transition", KeyEvent.VK_E);
		menuItemDeleteTransition = new JMenuItem("Delete Transition", KeyEvent.VK_D);
		menuEditFA = new JMenu("Edit FA");
		menuItemGeneralize = new JMenuItem("Generalize", KeyEvent.VK_A);
     		menuItemEditIA = new JMenuItem("Edit Input Alphabet", KeyEvent.VK_E);
		menuItemRenameFA = new JMenuItem("Rename FA", KeyEvent.VK_D);
		menuItemSimulate = new JMenuItem("Simulate", KeyEvent.VK_D);

		toolPanel.setLayout(new BorderLayout());

		// Keeps the toolbar fixed in the NORTH region of toolPanel so the user cannot drag it out
		// of the window.
		toolBar.setFloatable(false);

		// Zero insets make each button only as large as its icon. The same setting is repeated for
		// every toolbar button.
		buttonNewFA.setMargin(new Insets(0, 0, 0, 0));
		buttonNewFA.setToolTipText("Create New FA");
		buttonNewFA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				newFAActionPerformed();
			}
		});
		toolBar.add(buttonNewFA);

		buttonOpenFA.setMargin(new Insets(0, 0, 0, 0));
		buttonOpenFA.setToolTipText("Open FA File");
		buttonOpenFA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openFAActionPerformed();
			}
		});
		toolBar.add(buttonOpenFA);

		buttonSaveFA.setMargin(new Insets(0, 0, 0, 0));
		buttonSaveFA.setToolTipText("Save FA File");
		buttonSaveFA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Passes the current file so Save overwrites the file last opened or saved without
				// asking. When currentFile is null the save method shows a chooser instead.
				saveFAActionPerformed(currentFile); 
			}
		});
		toolBar.add(buttonSaveFA);

		buttonSaveFAAs.setMargin(new Insets(0, 0, 0, 0));
		buttonSaveFAAs.setToolTipText("Save FA File As");
		buttonSaveFAAs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Passing null forces saveFAAsActionPerformed to show a chooser every time it
				// reaches the write step.
				saveFAAsActionPerformed(null);
			}
		});
		toolBar.add(buttonSaveFAAs);

		buttonCloseEditor.setMargin(new Insets(0, 0, 0, 0));
		buttonCloseEditor.setToolTipText("Close FA Editor");
		buttonCloseEditor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				closeFAActionPerformed();
			}
		});
		toolBar.add(buttonCloseEditor);

		buttonImportFA.setMargin(new Insets(0, 0, 0, 0));
		buttonImportFA.setToolTipText("Import FA File");
		buttonImportFA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				importFAActionPerformed();
			}
		});
		toolBar.add(buttonImportFA);

		buttonExportFA.setMargin(new Insets(0, 0, 0, 0));
		buttonExportFA.setToolTipText("Export to FA File");
		buttonExportFA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exportFAActionPerformed();
			}
		});
		toolBar.add(buttonExportFA);

		buttonExitEditor.setMargin(new Insets(0, 0, 0, 0));
		buttonExitEditor.setToolTipText("Exit FA Editor");
		buttonExitEditor.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitActionPerformed();
			}
		});
		toolBar.add(buttonExitEditor);

		// Separators split the toolbar into groups: file actions, state actions, transition
		// actions, and whole-automaton actions.
		toolBar.add(toolbarSeparator1);

		buttonAddState.setMargin(new Insets(0, 0, 0, 0));
		buttonAddState.setToolTipText("Add State");
		buttonAddState.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addStateActionPerformed();
			}
		});
		toolBar.add(buttonAddState);

		buttonEditState.setMargin(new Insets(0, 0, 0, 0));
		buttonEditState.setToolTipText("Edit State");
		buttonEditState.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editStateActionPerformed();
			}
		});
		toolBar.add(buttonEditState);

		buttonDeleteState.setMargin(new Insets(0, 0, 0, 0));
		buttonDeleteState.setToolTipText("Delete State");
		buttonDeleteState.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				deleteStateActionPerformed();
			}
		});
		toolBar.add(buttonDeleteState);

		toolBar.add(toolbarSeparator2);

		buttonAddTrans.setMargin(new Insets(0, 0, 0, 0));
		buttonAddTrans.setToolTipText("Add Transition");
		buttonAddTrans.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addTransitionActionPerformed();
			}
		});
		toolBar.add(buttonAddTrans);

		buttonEditTrans.setMargin(new Insets(0, 0, 0, 0));
		buttonEditTrans.setToolTipText("Edit Transition");
		buttonEditTrans.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editTransitionActionPerformed();
			}
		});
		toolBar.add(buttonEditTrans);

		buttonDeleteTrans.setMargin(new Insets(0, 0, 0, 0));
		buttonDeleteTrans.setToolTipText("Delete Transition");
		buttonDeleteTrans.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				deleteTransitionActionPerformed();
			}
		});
		toolBar.add(buttonDeleteTrans);

		toolBar.add(toolbarSeparator3);
		
		buttonGeneralize.setToolTipText("Generalize FA Type");
		buttonGeneralize.setMargin(new Insets(0, 0, 0, 0));
		buttonGeneralize.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                generalizeActionPerformed();
                        }
                });
		toolBar.add(buttonGeneralize);

		buttonEditIA.setToolTipText("Edit Input Alphabet");
	        buttonEditIA.setMargin(new Insets(0, 0, 0, 0));
		buttonEditIA.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                editInputAlphabetActionPerformed();
                        } 
                });
                toolBar.add(buttonEditIA);
		
		buttonRenameFA.setToolTipText("Rename FA");
        	buttonRenameFA.setMargin(new Insets(0, 0, 0, 0));
		buttonRenameFA.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                renameFAActionPerformed();
                        } 
                });
                toolBar.add(buttonRenameFA);

		buttonSimulate.setToolTipText("Simulate FA");
	        buttonSimulate.setMargin(new Insets(0, 0, 0, 0));
        	buttonSimulate.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                simulateActionPerformed();
                        } 
                });
		toolBar.add(buttonSimulate); 

		// The toolbar fills the centre of toolPanel, and toolPanel is placed NORTH of the content
		// pane further down.
		toolPanel.add(toolBar, java.awt.BorderLayout.CENTER);

		menuFile.setText("File");

                menuItemFileNew.setIcon(new ImageIcon("icons/newfile.gif"));
		menuItemFileNew.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				newFAActionPerformed();
			}
		});
                menuFile.add(menuItemFileNew);


		menuItemFileOpen.setIcon(new ImageIcon("icons/openfile.gif"));
		menuItemFileOpen.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				openFAActionPerformed();
			}
		});
		menuFile.add(menuItemFileOpen);

		menuItemFileSave.setIcon(new ImageIcon("icons/savefile.gif"));
		menuItemFileSave.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				saveFAActionPerformed(currentFile);
			}
		});
		menuFile.add(menuItemFileSave);

		menuItemFileSaveAs.setIcon(new ImageIcon("icons/savefileas.gif"));
		menuItemFileSaveAs.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// The menu's Save As routes through saveFAActionPerformed with null instead of
				// through saveFAAsActionPerformed. Both prompt for a file, but this path applies
				// the save method's per-type checks.
				saveFAActionPerformed(null);
			}
		});
		menuFile.add(menuItemFileSaveAs);

		menuItemFileClose.setIcon(new ImageIcon("icons/closefa.gif"));
		menuItemFileClose.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				closeFAActionPerformed();
			}
		});
		menuFile.add(menuItemFileClose);

		menuFile.add(menuSeparator1);

		menuItemFileImport.setIcon(new ImageIcon("icons/import.gif"));
		menuItemFileImport.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				importFAActionPerformed();
			}
		});
		menuFile.add(menuItemFileImport);

		menuItemFileExport.setIcon(new ImageIcon("icons/export.gif"));
		menuItemFileExport.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exportFAActionPerformed();
			}
		});
		menuFile.add(menuItemFileExport);

		menuFile.add(menuSeparator2);

		menuItemFileExit.setIcon(new ImageIcon("icons/exitfa.gif"));
		menuItemFileExit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				exitActionPerformed();
			}
		});
		menuFile.add(menuItemFileExit);

		menu.add(menuFile);

		menuState.setText("State");
		menuState.setToolTipText("State Functions");

		menuItemAddState.setIcon(new ImageIcon("icons/addstate.gif"));
		menuItemAddState.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addStateActionPerformed();
			}
		});
		menuState.add(menuItemAddState);

		menuItemEditState.setIcon(new ImageIcon("icons/editstate.gif"));
		menuItemEditState.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editStateActionPerformed();
			}
		});
		menuState.add(menuItemEditState);

		menuItemDeleteState.setIcon(new ImageIcon("icons/deletestate.gif"));
		menuItemDeleteState.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				deleteStateActionPerformed();
			}
		});
		menuState.add(menuItemDeleteState);
		
		menu.add(menuState);
		
		menuTransition.setText("Transition");
		menuTransition.setToolTipText("Transition Functions");

		menuItemAddTransition.setIcon(new ImageIcon("icons/addtransition.gif"));
		menuItemAddTransition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				addTransitionActionPerformed();
			}
		});
		menuTransition.add(menuItemAddTransition);

		menuItemEditTransition.setIcon(new ImageIcon("icons/edittransition.gif"));
		menuItemEditTransition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				editTransitionActionPerformed();
			}
		});
		menuTransition.add(menuItemEditTransition);

		menuItemDeleteTransition.setIcon(new ImageIcon("icons/deletetransition.gif"));
		menuItemDeleteTransition.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				deleteTransitionActionPerformed();
			}
		});
		menuTransition.add(menuItemDeleteTransition);
		
		menu.add(menuTransition);

		/*************************************** EDIT ACTION ******************************************************/
		menuEditFA.setText("Edit FA");
		menuEditFA.setToolTipText("Edit the current FA");
	
		menuItemGeneralize.setIcon(new ImageIcon("icons/gen.gif"));
		menuItemGeneralize.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				generalizeActionPerformed();
			}
		});
                menuEditFA.add(menuItemGeneralize);
		
		menuItemEditIA.setIcon(new ImageIcon("icons/editalphabet.gif"));
                menuItemEditIA.addActionListener(new java.awt.event.ActionListener() {
                        public void actionPerformed(java.awt.event.ActionEvent evt) {
                                editInputAlphabetActionPerformed();
                        }
                });
                menuEditFA.add(menuItemEditIA);

		menuItemRenameFA.setIcon(new ImageIcon("icons/renamefa.gif"));
		menuItemRenameFA.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				renameFAActionPerformed();
			}
		});
		menuEditFA.add(menuItemRenameFA);

		menuItemSimulate.setIcon(new ImageIcon("icons/simulate.gif"));
		menuItemSimulate.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				simulateActionPerformed();
			}
		});
		menuEditFA.add(menuItemSimulate);

		menu.add(menuEditFA);


		// About is the only item added to the Help menu; it shows FAChecker's info message 0.
		menuItemHelpAbout.setIcon(new ImageIcon("icons/about.gif"));
		menuItemHelpAbout.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				aboutActionPerformed();
			}
		});
		menuHelp.add(menuItemHelpAbout);

		// Only the File and Help menus get keyboard mnemonics (Alt+F and Alt+H).
		menuFile.setMnemonic('F');
		menuHelp.setMnemonic('H');
		menu.add(menuHelp);

		// Centres an 800x600 frame as the restored size, then maximises it. On a 1920x1080 screen
		// the restored bounds are x=560, y=240.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setBounds((screenSize.width - 800)/2, (screenSize.height - 600)/2, 800, 600);
		setExtendedState(Frame.MAXIMIZED_BOTH);

		// Gives the panel its maximum size as preferred size, so the scroll pane sizes its view
		// from that value and shows scrollbars whenever it exceeds the visible area.
		workSpacePanel.setPreferredSize(workSpacePanel.getMaximumSize());
		getContentPane().add(scrollPane, java.awt.BorderLayout.CENTER);
		getContentPane().add(toolPanel, java.awt.BorderLayout.NORTH);

		statusBar.setEditable(false);
		getContentPane().add(statusBar, java.awt.BorderLayout.SOUTH);
		
		setJMenuBar(menu);
		
		// The window's close button must not close the frame directly, because exitActionPerformed
		// has to ask about saving and may cancel. The listener below sends the close event there
		// instead.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				exitActionPerformed();
			}
		});
		
		setFont(new Font("Arial", Font.PLAIN, 10));
		setForeground(Color.black);
		setTitle("Graphical Finite Automata Editor");
	}
	
	/**
	 * Returns the top-left point, as {x, y}, that centres the dialog on the whole screen, not on
	 * this frame. It reads the dialog's current size, so callers invoke it after the dialog is
	 * built. An unsized 0x0 dialog yields the screen's midpoint.
	 */
	public int[] getCenter(JDialog d) {
		int [] c = new int[2];
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		int screenWidth = screenSize.width;
		int screenHeight = screenSize.height;
		Dimension size = d.getSize();
		// Example: a 1280x800 screen and a 400x300 dialog give c = {440, 250}.
		c[0] = (screenWidth - size.width) / 2;
		c[1] = (screenHeight - size.height) / 2;
		return c;
	}
	
	/**
	 * A null or empty text restores the default caption instead of leaving the bar blank. Import
	 * calls this with "" after a parse error.
	 */
	public void setStatus(String text) {
		if(text == null || text.length() == 0) text = "Graphical FA Editor";
		statusBar.setText(text);
	}
	
	public void aboutActionPerformed() {
		FAChecker.displayInfo(this, 0);
	}
	
	/**
	 * Clears both selections and repaints before the empty check, so a leftover highlight
	 * disappears even when no automaton is open. The dialog edits the shared panel directly.
	 */
	public void addStateActionPerformed() {
		workSpacePanel.resetTransSelected();
		workSpacePanel.resetStateSelected();
		workSpacePanel.repaint();
		// The action handlers pass true as the third argument here. New, open and import pass
		// false and show their own warning afterwards.
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//No FA is open, nothing to do.
		}
		else {
			
			// Unlike the other dialogs opened here, this one is not set modal in this method.
			AddStateDialogBox addBox = new AddStateDialogBox(this, workSpacePanel);
			int [] c = getCenter(addBox);
			addBox.setLocation(c[0], c[1]);
			addBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			addBox.setVisible(true);
		}
	}
	
	/**
	 * Same flow as adding a state, except the dialog is made modal.
	 */
	public void addTransitionActionPerformed() {
		workSpacePanel.resetTransSelected();
		workSpacePanel.resetStateSelected();
		workSpacePanel.repaint();
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//No FA is open, nothing to do.
		}
		else {
			
			AddTransitionDialogBox addBox = new AddTransitionDialogBox(this, workSpacePanel);
			int [] c = getCenter(addBox);
			// A modal JDialog blocks in setVisible(true) until it is closed, so this handler
			// returns only after the transition dialog is done.
			addBox.setModal(true);
			addBox.setLocation(c[0], c[1]);
			addBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			addBox.setVisible(true);
		}
	}
	
	/**
	 * Resets the workspace only when the automaton is empty, the user agrees to discard it, or a
	 * save succeeds. The warning's Cancel button, or closing the warning window, leaves everything
	 * as it was.
	 */
	public void closeFAActionPerformed() {
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			workSpacePanel.reset();
		}
		
		else {
			// The three buttons map to save-then-close, close without saving, and cancel.
			int result = JOptionPane.showConfirmDialog (this, FAChecker.getWarningMsg(108, FAChecker.NO_ARGS),
					"Warning 108", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
			
			//Yes, save file to disk and then close it
			if (result == JOptionPane.YES_OPTION) {
				// Resets only when the save method returns true. A declined confirmation, a
				// cancelled chooser or a write error keeps the automaton open.
				if (saveFAActionPerformed(currentFile))
					workSpacePanel.reset();
			}
			//Cancel, don't close the file
			else if (result == JOptionPane.CANCEL_OPTION) {
				return;
			}
			//No, just close the file without saving to disk
			else if (result == JOptionPane.NO_OPTION) {
				workSpacePanel.reset();
			}
			
		}
	}
	
	/**
	 * Deletes the selected state after a confirmation. It refuses the state stored at index 0 of
	 * the FA with error 404. The repaint at the end runs on every path, including when nothing was
	 * selected.
	 */
	public void deleteStateActionPerformed() {
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no FA in the screen.
		}
		else {
			if(FAChecker.isStateSelected(this, workSpacePanel)) {
				// The state at index 0 is never deleted through this handler.
				if(workSpacePanel.getFa().getStateIndex(workSpacePanel.getSelectedState()) == 0) {
					FAChecker.displayError(this, 404);
				}
				else {
					// Deletion happens only when warning 103 returns FAChecker.OK. Any other
					// answer leaves the FA unchanged.
					if(FAChecker.displayWarning(this, 103) == FAChecker.OK) {
						workSpacePanel.getFa().deleteState(workSpacePanel.getSelectedState());
						// Clears the selection after deleting, so the panel no longer points at a
						// state that is no longer in the FA.
						workSpacePanel.resetStateSelected();
					}
				}
			}
		}
		workSpacePanel.repaint();
	}
	
	/**
	 * Same confirm-then-delete flow as for states, using warning 104, with no restriction on which
	 * transition may be removed.
	 */
	public void deleteTransitionActionPerformed() {
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no FA in the screen.
		}
		else {
			if(FAChecker.isTransitionSelected(this, workSpacePanel)) {
				if(FAChecker.displayWarning(this, 104) == FAChecker.OK) {
					workSpacePanel.getFa().deleteTransition(workSpacePanel.getSelectedTransition());
					// Drops the selection after deleting, so edit and delete actions cannot act on
					// the removed transition.
					workSpacePanel.resetTransSelected();
				}
			}
		}
		workSpacePanel.repaint();
	}
	
	/**
	 * Turns the automaton's type into "fa" and puts the epsilon symbol in front of its input
	 * alphabet. It does nothing to the FA when the type is already "fa" or when the user answers
	 * No.
	 */
	public void generalizeActionPerformed()
        {
        int reply=0;
        if(FAChecker.isEmptyFA(this,FAEditor.workSpacePanel.getFa(), true))
                {
                //No FA is loaded.  No action
                }
        else
                {
                //An FA exists on the workspace
                char[] IA_old = FAEditor.workSpacePanel.getFa().getAlphabet();
                // Always one slot longer than the old alphabet, to make room for epsilon at index
                // 0. It is allocated before the confirmation, even if the user later declines.
                char[] IA_new = new char[IA_old.length+1];
                // isItFA is a static check on WorkSpacePanel and reads the type stored there, not
                // a property computed from the FA.
                if(WorkSpacePanel.isItFA())
                        {
                        //The finite automaton is already a generalized one
                        JOptionPane.showMessageDialog(this, "The type of finite automaton\nis already a general one",
                                        "Generalize", JOptionPane.INFORMATION_MESSAGE);
                        }
                else
                        {
                        //It is a NFA or a DFA, generalize!
                        reply = JOptionPane.showConfirmDialog(this, "The finite automaton\nwill be changed to a general type",
                                "Generalize", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);

                        // On Yes, the type becomes "fa" before the alphabet is rebuilt.
                        if (reply == JOptionPane.YES_OPTION)
                                {
                                //yes, generalize please!
                                FAEditor.workSpacePanel.setFaType("fa");

                                //Put the epsilon symbol in front of the old alphabet
                                for(int i=0; i<IA_old.length;i++)
                                        {
					// Epsilon is written only inside the loop at i == 0. With an empty old
					// alphabet the loop never runs, and the one-element new array keeps its
					// default char value.
					if(i==0)
					        {
						IA_new[i]=FAChecker.epsilonChar();
						}
                                        IA_new[i+1]=IA_old[i];
                                        }

                                //Transfer the input_alphabet to the FA.
                                FAEditor.workSpacePanel.getFa().setAlphabet(IA_new);
                                // The rebuilt alphabet goes to both the FA and the panel, so both
                                // hold the same array. Example: {'a','b'} becomes
                                // {epsilon,'a','b'}.
                                FAEditor.workSpacePanel.setAlphabet(IA_new);
				}
                                else
                                {
                                //No. Do nothing.
                                JOptionPane.showMessageDialog(this, "No action taken", "Generalize", 
                                        JOptionPane.INFORMATION_MESSAGE);
                                }
                        }
                }
        }
        
	/**
	 * Opens a modal dialog on the shared panel; any change to the alphabet is made there and not
	 * in this method.
	 */
	public void editInputAlphabetActionPerformed() {
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no FA in the view.
		}
		else {
			EditInputAlphabetDialogBox editBox = new EditInputAlphabetDialogBox(this, workSpacePanel);
			int [] c = getCenter(editBox);
			editBox.setModal(true);
			editBox.setLocation(c[0], c[1]);
			editBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			editBox.setVisible(true);
		}
	}
	
	/**
	 * Works only with a selected state, which is passed to the dialog so it edits that state in
	 * place.
	 */
	public void editStateActionPerformed() {
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no FA in the view.
		}
		else {
			if(FAChecker.isStateSelected(this, workSpacePanel)) {
				EditStateDialogBox editBox = new EditStateDialogBox(this, 
						workSpacePanel, workSpacePanel.getSelectedState());
				int [] c = getCenter(editBox);
				editBox.setModal(true);
				editBox.setLocation(c[0], c[1]);
				editBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				editBox.setVisible(true);
			}
		}
	}
	
	/**
	 * Same as editing a state, but it needs a selected transition.
	 */
	public void editTransitionActionPerformed() {
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no FA in the view.
		}
		else {
			if(FAChecker.isTransitionSelected(this, workSpacePanel)) {
				EditTransitionDialogBox editBox = new EditTransitionDialogBox(this, 
						workSpacePanel, workSpacePanel.getSelectedTransition());
				int [] c = getCenter(editBox);
				editBox.setModal(true);
				editBox.setLocation(c[0], c[1]);
				editBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
				editBox.setVisible(true);
			}
		}
	}
	
	
	/**
	 * Ends the process with System.exit(0). It asks first only when the panel holds a non-null FA,
	 * and that check uses a null test rather than FAChecker.isEmptyFA.
	 */
	public void exitActionPerformed() {
		//If no fa is opened just quit the program
		if(workSpacePanel.getFa() != null) {
			
			// Yes saves and exits, No exits without saving, Cancel or closing the warning window
			// keeps the editor running.
			int result = JOptionPane.showConfirmDialog (this, FAChecker.getWarningMsg(107, FAChecker.NO_ARGS),
					"Warning 107", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);

			//yes, save file to disk and then exit
			if (result == JOptionPane.YES_OPTION) {
				// Exits only when saveFAActionPerformed returns true. It returns false when the FA
				// counts as empty, a confirmation is declined, the chooser is cancelled or writing
				// fails, and the window then stays open.
				if (saveFAActionPerformed(currentFile))
					System.exit(0);
			}
			//Cancel, don't exit the application
			else if (result == JOptionPane.CANCEL_OPTION) {
				return;
			}
			//No, just quit the program
			else if (result == JOptionPane.NO_OPTION) {
				System.exit(0);
			}
		}
		else {
			
			System.exit(0);
		}
	}
	
	/**
	 * Exports the automaton through FAChecker.ExportFA into a file chosen by the user. It picks a
	 * branch from the type flags held by WorkSpacePanel: DFA, NFA, eNFA, or general FA. Export
	 * never changes currentFile, so a later Save still goes to the last saved or opened file.
	 */
	public void exportFAActionPerformed() {
		
	 int response = 0;
         // Starts at 0, which equals JOptionPane.YES_OPTION. When an accepting state exists no
         // question is asked, and the later reply == YES_OPTION test passes without the user
         // answering.
         int reply =0;
	
	if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) 
		{
		//Do nothing because there is no active FA.
		}
	else   
		{
		// A DFA must also pass FAChecker.isFAComplete. The NFA and eNFA branches skip that check.
		if (WorkSpacePanel.isItDFA()) {
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
                        //Do nothing because there is no active FA.
                }
		else if(FAChecker.isFAComplete(this,workSpacePanel.getFa()))
                        {
                        // An FA without an accepting state is exported only if the user confirms.
                        // No or closing the box sets reply to a value other than YES_OPTION and
                        // skips the chooser.
                        if(!FAChecker.doesAcceptingStateExist(workSpacePanel.getFa()))
                                {
                                reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?", 
                                                        "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
                                }

                        if(reply == JOptionPane.YES_OPTION)
                                {
                                //Save the DFA when reply is yes
                                File file = null;
				//Open a file dialog box
				 fchooser = new JFileChooser(currentDir);
				 // The chooser's title names the type being exported. All branches still write
				 // through the same FAChecker.ExportFA call.
				 fchooser.setDialogTitle("Export DFA to DFA File");
				 response = fchooser.showSaveDialog(this);
				 if(response == JFileChooser.APPROVE_OPTION) 
					{
					file = fchooser.getSelectedFile();
				 	// Records the path before writing, so the success message and the error
				 	// message can both show it.
				 	args[0] = file.getAbsolutePath();
					if(FAChecker.ExportFA(file,workSpacePanel.getFa())) 
					{
						 FAChecker.displayInfo(this, 2, args);
						 
						 // On success only currentDir moves, so the next chooser starts in the
						 // same folder.
						 currentDir = file.getParentFile();
					}
					else {
						FAChecker.displayError(this, 201, args);
					} 
				 }
			}
           	}
		}
	
	else if (WorkSpacePanel.isItNFA()) 
		{
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no active FA.
		}
		else
			{
			if(!FAChecker.doesAcceptingStateExist(workSpacePanel.getFa()))
                                {
                                reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?", 
                                                        "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
				}

                        // Same gate as the DFA branch: proceed only with an accepting state or the
                        // user's Yes.
                        if(reply == JOptionPane.YES_OPTION)
                                {
			        File file = null;
				//Open a file dialog box
				fchooser = new JFileChooser(currentDir);
				fchooser.setDialogTitle("Export NFA to NFA File");
				response = fchooser.showSaveDialog(this);
				if(response == JFileChooser.APPROVE_OPTION) 
					{
					file = fchooser.getSelectedFile();
					args[0] = file.getAbsolutePath();
					if(FAChecker.ExportFA(file,workSpacePanel.getFa())) 
						{
						FAChecker.displayInfo(this, 2, args);
						currentDir = file.getParentFile();
						}
						else {
							FAChecker.displayError(this, 201, args);
						} 
					}
				}
			}
		}

	else if (WorkSpacePanel.isIteNFA())
         	{
         	// The eNFA branch has the same steps as the NFA branch and differs only in its chooser
         	// title.
         	if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
                 	//Do nothing because there is no active FA.
         	}
         	else
                	{
			if(!FAChecker.doesAcceptingStateExist(workSpacePanel.getFa()))
                                {
                                reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?",
                                                        "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
                                }

                        if(reply == JOptionPane.YES_OPTION)
                                {
                        	File file = null;
                        	//Open a file dialog box
                        	fchooser = new JFileChooser(currentDir);
				fchooser.setDialogTitle("Export eNFA to an eNFA File");
				response = fchooser.showSaveDialog(this);
                        	if(response == JFileChooser.APPROVE_OPTION) 
					{
					file = fchooser.getSelectedFile();
					args[0] = file.getAbsolutePath();
					if(FAChecker.ExportFA(file,workSpacePanel.getFa())) 
						{
						FAChecker.displayInfo(this, 2, args);
						currentDir = file.getParentFile();
					}
				else 
					{
					FAChecker.displayError(this, 201, args);
					}
				}
			}
		}
        	}
	else if (WorkSpacePanel.isItFA()) 
	{
	 // In a general "fa", nothing is exported unless FAChecker.checkTypeOfFA returns 0. The result
	 // is then overwritten by the chooser's return value.
	 response = FAChecker.checkTypeOfFA(workSpacePanel.getFa());
	if(response == 0) 
		{
	 	// These inner tests read the type flags again after checkTypeOfFA has run, and pick the
	 	// chooser title and flow from them. Unlike the DFA branch above, this DFA path does not
	 	// call isFAComplete.
	 	if (WorkSpacePanel.isItDFA()) 
		{
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no active FA.
		}
		else
			{
			if(!FAChecker.doesAcceptingStateExist(workSpacePanel.getFa()))
				{
				reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?", 
							"No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
				}

			if(reply == JOptionPane.YES_OPTION)
				{
				//Save the DFA when reply is yes
				File file = null;
				//Open a file dialog box
				fchooser = new JFileChooser(currentDir);
				fchooser.setDialogTitle("Export DFA to DFA File");
				response = fchooser.showSaveDialog(this);
				if(response == JFileChooser.APPROVE_OPTION) 
					{
					file = fchooser.getSelectedFile();
					args[0] = file.getAbsolutePath();
					if(FAChecker.ExportFA(file,workSpacePanel.getFa())) 
						{
						FAChecker.displayInfo(this, 2, args);
						currentDir = file.getParentFile();
						}
					else {
						FAChecker.displayError(this, 201, args);
					} 
				}
				}
       			 }
		}
	else if (WorkSpacePanel.isItNFA()) 
        	{
        	if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
                	//Do nothing because there is no active FA.
        	}
        	else
                	{
			if(!FAChecker.doesAcceptingStateExist(workSpacePanel.getFa()))
                                {
                                reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?",
                                                        "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
                                }

                        if(reply == JOptionPane.YES_OPTION)
                                {
			        File file = null;
				//Open a file dialog box
				fchooser = new JFileChooser(currentDir);
				fchooser.setDialogTitle("Export NFA to NFA File");
				response = fchooser.showSaveDialog(this);
				if(response == JFileChooser.APPROVE_OPTION) 
					{
					file = fchooser.getSelectedFile();
					args[0] = file.getAbsolutePath();
					if(FAChecker.ExportFA(file,workSpacePanel.getFa())) 
						{
						FAChecker.displayInfo(this, 2, args);
						currentDir = file.getParentFile();
						}
						else {
							FAChecker.displayError(this, 201, args);
						} 
					}
				}
			}
		}
	else if (WorkSpacePanel.isIteNFA()) 
         	{
         	if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
                 	//Do nothing because there is no active FA.
         	}
         	else
         		{
			if(!FAChecker.doesAcceptingStateExist(workSpacePanel.getFa()))
                                {
                                reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?",
                                                        "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
                                }

                        if(reply == JOptionPane.YES_OPTION)
                                {
                        	File file = null;
                        	//Open a file dialog box
                        	fchooser = new JFileChooser(currentDir);
				fchooser.setDialogTitle("Export eNFA to eNFA File");
				response = fchooser.showSaveDialog(this);
                        	if(response == JFileChooser.APPROVE_OPTION) 
					{
					file = fchooser.getSelectedFile();
					args[0] = file.getAbsolutePath();
					if(FAChecker.ExportFA(file,workSpacePanel.getFa())) 
						{
						FAChecker.displayInfo(this, 2, args);
						currentDir = file.getParentFile();
						}
					else 
						{
						FAChecker.displayError(this, 201, args);
						}
					}
				}
			}
		}
	}
	}
	}
	//Force an update into the screen.
	workSpacePanel.repaint();
	}
	
	/**
	 * Replaces the current automaton with one parsed from a text file. The new FA is built
	 * completely before the workspace is reset, so a parse error or read failure leaves the open
	 * automaton untouched.
	 */
	public void importFAActionPerformed() {
		
		int result = FAChecker.OK;
		// Passing false means an empty workspace skips the warning, and result stays OK.
		if(!FAChecker.isEmptyFA(this, workSpacePanel.getFa(), false)) {
			//Display a warning message before deleting any active FA.
			result = FAChecker.displayWarning(this, 102);
		}
		if(result == FAChecker.OK) {
			fchooser = new JFileChooser(currentDir);
			fchooser.setDialogTitle("Import an FA from File");
			File file;
			int response = fchooser.showOpenDialog(this);
			if(response == JFileChooser.APPROVE_OPTION) {
				file = fchooser.getSelectedFile();
				// A selected file that does not exist is ignored silently. Nothing changes and
				// only the repaint below runs.
				if(file.exists()) {
					args[0] = file.getAbsolutePath();
					try {
						// LineNumberReader keeps a line count while FAParser reads from it.
						LineNumberReader in = new LineNumberReader(new FileReader(file));
						// The parser reads the whole file when it is constructed; its error flag,
						// message and results are queried afterwards.
						FAParser parser = new FAParser(in, workSpacePanel);
						if(!parser.isError()) {
							// A new FA takes the parsed name and alphabet, then every parsed
							// state, and after all states every parsed transition.
							fa = new FA(parser.getFAName());
							fa.setAlphabet(parser.getAlphabet());
							State [] stateList = parser.getStateList();
                                                        Transition [] transitionList = parser.getTransitionList();
							State s;
							//Add all the states into the FA.
							for(int i=0; i<stateList.length; i++){
								s = stateList[i];
								fa.addState(s);
							}
							Transition t; 
							//Add all transitions into the FA.
							for(int i=0; i<transitionList.length; i++){
                                                                t = transitionList[i];
								fa.addTransition(t);	
							}
							//Cleanup current workspace panel
							workSpacePanel.reset();
							//Set the imported FA to the current panel
							workSpacePanel.setFA(fa);
							//Set the type of opened fa
							workSpacePanel.setFaType(FAParser.getFAType());
							//An imported FA has no FA file yet
							currentFile = null;
							// currentFile was cleared just above, so the next Save asks for a
							// target file instead of writing over the imported text file.
							currentDir = file.getParentFile();
							//Display the results of parsing
							JOptionPane.showMessageDialog(this, parser.getMessage());
						}
						//Only display an error message if described error in the code does exist
						else if(parser.isError()) {
							// Shows error 103 followed by the parser's own message, then resets
							// the status bar to its default caption.
							JOptionPane.showMessageDialog(this, 
                                                                      FAChecker.getErrorMsg(103, FAChecker.NO_ARGS) + parser.getMessage(),
                                                                      "Error 103", JOptionPane.ERROR_MESSAGE);
							//Leave the status bar clear when errors are encountered.
							setStatus("");
						}
					}
					catch (IOException e1) {
						// A read failure shows error 101 with the path, clears currentFile, and
						// leaves the workspace as it was.
						FAChecker.displayError(this, 101, args);
						currentFile = null;
					}
				}
			}
		}
		//Force an update into the screen.
		workSpacePanel.repaint();
	}
	
	/**
	 * setDefaultLookAndFeelDecorated applies only to frames created after it, so it runs before
	 * the constructor. The static panel learns its containing frame only after construction.
	 */
	public static void main(String[] args) {
		//Decorate the frame by the look and feel, before it is created
		JFrame.setDefaultLookAndFeelDecorated(true);
		//Create and initialise the frame
		FAEditor frame = new FAEditor();

		//Set the background color of WorkSpacePanel to be white
		workSpacePanel.setBackground(Color.white);
		
		//Set the container of the workSpacePanel to the EditorFrame
		workSpacePanel.setContainer(frame);
	    
		//Display this frame
		frame.setVisible(true);
	}
	
	/**
	 * After the user agrees to discard a non-empty automaton, it clears currentFile and opens the
	 * dialog that creates the new FA on the shared panel.
	 */
	public void newFAActionPerformed() {
		
		int result = FAChecker.OK;
		if(!FAChecker.isEmptyFA(this, workSpacePanel.getFa(), false)) {
			//Display a warning message before deleting any current FA.
			result = FAChecker.displayWarning(this, 101);
		}
		if(result == FAChecker.OK) {
			
			// Cleared before the dialog opens, so a new automaton is never saved over the previous
			// file.
			currentFile = null;
			NewFileDialogBox frame = new NewFileDialogBox(this, workSpacePanel);
			int [] c = getCenter(frame);
			frame.setLocation(c[0], c[1]);
			frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			frame.setVisible(true);
		}
	}
	
	/**
	 * Loads an automaton saved by saveFAActionPerformed or saveFAAsActionPerformed. It reads the
	 * FA object and then the type string, in the order they were written. The workspace is reset
	 * and given the new FA only after both reads succeed.
	 */
	public void openFAActionPerformed() {
		String fatype = new String();
		
		int result = FAChecker.OK;
		if(!FAChecker.isEmptyFA(this, FAEditor.workSpacePanel.getFa(), false))
		{
			//Display a warning message before deleting any current FA.
			result = FAChecker.displayWarning(this, 102);
		}
		if(result == FAChecker.OK) 
		{
			fchooser = new JFileChooser(currentDir);
			fchooser.setDialogTitle("Open an FA File");
			File file;
			int response = fchooser.showOpenDialog(this);
			if(response == JFileChooser.APPROVE_OPTION) {
				file = fchooser.getSelectedFile();
				if(file.exists()) {
					args[0] = file.getAbsolutePath();
					// Try-with-resources closes both streams whether the reads succeed or throw.
					try (FileInputStream fis = new FileInputStream(file);
						ObjectInputStream in = new ObjectInputStream(fis)) {
						// The field fa is replaced as soon as the first object is read, before the
						// type string is read.
						fa = (FA) in.readObject();
						fatype = (String) in.readObject();
						// Reset comes before setFA, so no selection or leftover drawing state from
						// the old automaton applies to the new one.
						FAEditor.workSpacePanel.reset();
						FAEditor.workSpacePanel.setFA(fa);
						//Set the type of opened fa
						workSpacePanel.setFaType(fatype);
						currentFile = file;
						currentDir = file.getParentFile();
						setStatus("Opened FA file " + args[0]);
					}
					catch (IOException e) {
						// An I/O error or an unknown class in the stream shows error 101 and
						// clears currentFile. The workspace keeps its previous automaton.
						FAChecker.displayError(this, 101, args);
						currentFile = null;
					}
					catch (ClassNotFoundException e) {
						FAChecker.displayError(this, 101, args);
						currentFile = null;
					}
				}
			}
		}
		//Force an update into the screen.
		FAEditor.workSpacePanel.repaint();
	}
	
	/**
	 * Opens a modal dialog on the shared panel; the renaming itself happens inside that dialog.
	 */
	public void renameFAActionPerformed() {
		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no FA in the view.
		}
		else {
			RenameFADialogBox renBox = new RenameFADialogBox(this, workSpacePanel);
			int [] c = getCenter(renBox);
			renBox.setModal(true);
			renBox.setLocation(c[0], c[1]);
			renBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			renBox.setVisible(true);
		}
	}
        
	/**
	 * Returns true only when a file was actually written. Close and exit use this result to decide
	 * whether to continue. A null file opens a chooser, and cancelling the chooser returns false
	 * without writing.
	 */
	public boolean saveFAActionPerformed(File file) 
	{
	// Set to true only after both objects are written and currentFile is updated.
	boolean saved = false;
	int response = 0;
        // Starts as YES_OPTION (0), so the save goes ahead without a question when an accepting
        // state exists.
        int reply = 0;
	    
	if(FAChecker.isEmptyFA(this, FAEditor.workSpacePanel.getFa(), true)) 
		{
		//Fa is empty, don't save
		} 
	else 
		{
		// if the type of the FA is a mixed one
		if (WorkSpacePanel.isItFA()) 
			{
			// A general "fa" is saved only when FAChecker.checkTypeOfFA returns 0; any other value
			// returns false silently from this method.
			response = FAChecker.checkTypeOfFA(FAEditor.workSpacePanel.getFa());
			if (response == 0) 
				{
				if(!FAChecker.doesAcceptingStateExist(FAEditor.workSpacePanel.getFa()))
					{
					reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?", 
							        "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
					}
                                
				if(reply == JOptionPane.YES_OPTION)
					{
					
					//Save the FA when reply is yes
					if(file == null) 
						{
						// A new chooser starts in the last used directory. Its title shows the
						// stored type, for example "Save dfa File" for the type "dfa".
						fchooser = new JFileChooser(currentDir);
						fchooser.setDialogTitle("Save " + WorkSpacePanel.getFaType() + " File");
						response = fchooser.showSaveDialog(this);
						if(response == JFileChooser.APPROVE_OPTION) 
							{
							file = fchooser.getSelectedFile();
							}
						}
					// Still null when the chooser was cancelled, and then nothing is written.
					if(file != null) 
						{
						args[0] = file.getAbsolutePath();
						// FileOutputStream truncates an existing file when it opens it, so a write
						// that fails midway leaves the old contents lost.
						try (FileOutputStream fos = new FileOutputStream(file);
							ObjectOutputStream out = new ObjectOutputStream(fos)) {
							
							// The FA is written first and the type string second.
							// openFAActionPerformed reads them in exactly that order, so the two
							// must change together.
							out.writeObject(FAEditor.workSpacePanel.getFa());
							//Save the type of the saved fa
							out.writeObject(WorkSpacePanel.getFaType());
							out.close();
                                                                  
							// Later plain Saves now overwrite this file without asking, and
							// choosers start in its folder.
							currentFile = file;
							currentDir = file.getParentFile();
							saved = true;
							FAChecker.displayInfo(this, 1, args);
						}
						catch (IOException e) 
						{
						// A write error shows error 102 with the path, leaves currentFile
						// unchanged, and the method returns false.
						FAChecker.displayError(this, 102, args);
						}
					}
					}
				}
		
			} 
		else if (WorkSpacePanel.isItDFA()) 
			{
			// A DFA is saved only if FAChecker.isFAComplete accepts it. This branch asks no
			// accepting-state question.
			if(FAChecker.isFAComplete(this,FAEditor.workSpacePanel.getFa()))
				{
				if(file == null) 
					{
					fchooser = new JFileChooser(currentDir);
					fchooser.setDialogTitle("Save " + WorkSpacePanel.getFaType() + " File");
					response = fchooser.showSaveDialog(this);
					if(response == JFileChooser.APPROVE_OPTION)
						{
						file = fchooser.getSelectedFile();
						}
					}
				if(file != null) 
					{
					args[0] = file.getAbsolutePath();
					try (FileOutputStream fos = new FileOutputStream(file);
						ObjectOutputStream out = new ObjectOutputStream(fos)) {
						
						out.writeObject(FAEditor.workSpacePanel.getFa());
						//Save the type of the saved fa
						out.writeObject(WorkSpacePanel.getFaType());
						out.close();
						
						currentFile = file;
						currentDir = file.getParentFile();
						saved = true;
						FAChecker.displayInfo(this, 1, args);
						}
					 catch (IOException e) 
						{
						FAChecker.displayError(this, 102, args);
						}
					}
				}
			}
		else 
			{
				//It is a NFA or eNFA
			if(!FAChecker.doesAcceptingStateExist(FAEditor.workSpacePanel.getFa()))
                                {
                        	// NFA and eNFA reach this branch. Without an accepting state the user
                        	// must confirm, or nothing is saved.
                        	reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?",
                                                        "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
                                }

                        // A reply other than YES_OPTION skips both the chooser and the write, so
                        // the method returns false.
                        if(reply == JOptionPane.YES_OPTION)
                        	{
		
				if(file == null) 
					{
					fchooser = new JFileChooser(currentDir);
					fchooser.setDialogTitle("Save " + WorkSpacePanel.getFaType() + " File");
					response = fchooser.showSaveDialog(this);
					if(response == JFileChooser.APPROVE_OPTION)
						{
						file = fchooser.getSelectedFile();
						}
					}
				if(file != null) 
					{
					args[0] = file.getAbsolutePath();
					try (FileOutputStream fos = new FileOutputStream(file);
						ObjectOutputStream out = new ObjectOutputStream(fos)) {
						
						out.writeObject(FAEditor.workSpacePanel.getFa());
						//Save the type of the saved fa
						out.writeObject(WorkSpacePanel.getFaType());
						out.close();
						
						currentFile = file;
						currentDir = file.getParentFile();
						saved = true;
						FAChecker.displayInfo(this, 1, args);
						}
					 catch (IOException e) 
						{
						FAChecker.displayError(this, 102, args);
						}
					}
			     	}
			}
		}
	//Force an update into the screen.
	FAEditor.workSpacePanel.repaint();
	// The repaint above runs on every path, including the ones that wrote nothing.
	return saved;
	}
	
	/**
	 * Same checks and file format as saveFAActionPerformed, but returns nothing and titles its
	 * chooser "Save FA File As". Its toolbar caller passes null, so the user always picks the
	 * target file.
	 */
	public void saveFAAsActionPerformed(File file) {
		
		int response = 0;
        int reply = 0;
	    
		if(FAChecker.isEmptyFA(this, FAEditor.workSpacePanel.getFa(), true)) {
			//Fa is empty, don't save
		}
		else {
			//if the type of the FA is a mixed one
			if (WorkSpacePanel.isItFA())
				{
				// A general "fa" must pass checkTypeOfFA == 0 here as well, or nothing happens.
				response = FAChecker.checkTypeOfFA(FAEditor.workSpacePanel.getFa());
                                if (response == 0)
					{
					if(!FAChecker.doesAcceptingStateExist(FAEditor.workSpacePanel.getFa()))
						{
						reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?",
                                                                "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
						}

					if(reply == JOptionPane.YES_OPTION)
						{
					if(file == null) 
						{
						fchooser = new JFileChooser(currentDir);
						fchooser.setDialogTitle("Save FA File As");
						response = fchooser.showSaveDialog(this);
						if(response == JFileChooser.APPROVE_OPTION) 
							{
							file = fchooser.getSelectedFile();
							}
						}
					if(file != null) 
						{
						args[0] = file.getAbsolutePath();
						try (FileOutputStream fos = new FileOutputStream(file);
							ObjectOutputStream out = new ObjectOutputStream(fos)) {
							
							out.writeObject(FAEditor.workSpacePanel.getFa());
							//Save the type of the saved fa
							out.writeObject(WorkSpacePanel.getFaType());
							out.close();
				   	
							currentFile = file;
							currentDir = file.getParentFile();
							FAChecker.displayInfo(this, 1, args);
							}
						catch (IOException e)
        						{
							FAChecker.displayError(this, 102, args);
		        				}
						}
						}
			
					}
				}
		else {
				//It is a DFA, NFA or eNFA
			
					if(!FAChecker.doesAcceptingStateExist(FAEditor.workSpacePanel.getFa()))
						{
						// In this branch DFAs get the accepting-state question too, and no
						// completeness check runs, unlike in saveFAActionPerformed.
						reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?",
                                                                "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
						}

					// reply keeps its initial YES_OPTION value when an accepting state exists, so
					// the save goes ahead without asking.
					if(reply == JOptionPane.YES_OPTION)
						{
		
						// With the toolbar's null argument this always opens the chooser; a
						// non-null caller would write straight to that file.
						if(file == null) 
							{
							fchooser = new JFileChooser(currentDir);
							fchooser.setDialogTitle("Save FA File As");
							response = fchooser.showSaveDialog(this);
							if(response == JFileChooser.APPROVE_OPTION)
								{
								file = fchooser.getSelectedFile();
								}
							}
						if(file != null) 
							{
							args[0] = file.getAbsolutePath();
							try (FileOutputStream fos = new FileOutputStream(file);
								ObjectOutputStream out = new ObjectOutputStream(fos)) {
						
								out.writeObject(FAEditor.workSpacePanel.getFa());
								//Save the type of the saved fa
								out.writeObject(WorkSpacePanel.getFaType());
								out.close();
							
								// A successful Save As retargets plain Save to the new file.
								currentFile = file;
								currentDir = file.getParentFile();
								FAChecker.displayInfo(this, 1, args);
								}
							 catch (IOException e) 
								{
								FAChecker.displayError(this, 102, args);
								}
							}
			     			}
				}
			}
		//Force an update into the screen.
		FAEditor.workSpacePanel.repaint();
		}
	
	/**
	 * Opens the simulation dialog, but only for an automaton whose type flag says DFA. For a
	 * general "fa" it first removes a leading epsilon from the alphabet. Any other type gets
	 * FAChecker.NotADFA.
	 */
	public void simulateActionPerformed() {

	 int response = 0;
         int reply =0;


		if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
			//Do nothing because there is no active FA.
		}
		else {
			
			// The current alphabet, read from the panel's FA.
			char [ ]tmpInputAlphabet = workSpacePanel.getFa().getAlphabet();
			// Sized one shorter than the alphabet, to hold it with the first symbol removed.
			char [ ]myABC = new char[tmpInputAlphabet.length-1];
			//If the type of the FA is a mixed one
			if (WorkSpacePanel.isItFA()) {
			// Only a general "fa" that passes checkTypeOfFA == 0 goes on. Other results end the
			// method with no message.
			response = FAChecker.checkTypeOfFA(workSpacePanel.getFa());
                        if (response == 0) {
				//Drop a leading epsilon symbol from the alphabet
				for(int i=0; i<tmpInputAlphabet.length;i++){
					// Acts only at i == 0 and only when the first symbol is epsilon. The other
					// iterations do nothing. Example: {epsilon,'a','b'} becomes {'a','b'}.
					if(i==0 && tmpInputAlphabet[0]==FAChecker.epsilonChar()){
						 for(int ctr=0; ctr<tmpInputAlphabet.length-1; ctr++) 
                                                                myABC[ctr]= tmpInputAlphabet[ctr+1];
                                                 // The trimmed alphabet goes to the editor's fa field
                                                 // and to the panel through setFaAlphabet.
                                                 fa.setAlphabet(myABC);
						 workSpacePanel.setFaAlphabet(myABC);
					}
				}
				// Same gate as in save and export: an FA without an accepting state needs the
				// user's Yes.
				if(!FAChecker.doesAcceptingStateExist(workSpacePanel.getFa()))
                                	{
                                	reply = JOptionPane.showConfirmDialog(null,"The "+WorkSpacePanel.getFaType()+" has no accepting state.\nAre you sure this is complete?",
                                                        "No Accepting State", JOptionPane.YES_NO_OPTION,JOptionPane.PLAIN_MESSAGE);
                                	}

				if(reply == JOptionPane.YES_OPTION)
					{				

					// The type flag is read again here; the dialog opens only when it now says
					// DFA.
					if (WorkSpacePanel.isItDFA()) 
						{
						FASimulateDialogBox simBox = new FASimulateDialogBox(this, workSpacePanel);
						int [] c = getCenter(simBox);
						simBox.setModal(true);
						simBox.setLocation(c[0], c[1]);
						simBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
						simBox.setVisible(true);
						}
					else 
						{
						// Any other type gets FAChecker's "not a DFA" notice instead of the
						// dialog.
						FAChecker.NotADFA(this);
						}
					}
				}
			}
			else
				{
                		// Outside the general type, a DFA must pass the completeness check before
                		// it can be simulated; no accepting-state question is asked on this path.
                		if(WorkSpacePanel.isItDFA())
                        		{
                       			if(FAChecker.isEmptyFA(this, workSpacePanel.getFa(), true)) {
                                		//Do nothing because there is no active FA.
                        		}
                       			else if(FAChecker.isFAComplete(this,workSpacePanel.getFa()))
                                		{
                                	// Modal, so the handler returns only after the user closes the
                                	// simulation dialog.
                                	FASimulateDialogBox simBox = new FASimulateDialogBox(this, workSpacePanel);
                               	 	int [] c = getCenter(simBox);
                               	 	simBox.setModal(true);
                               	 	simBox.setLocation(c[0], c[1]);
                               	 	simBox.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                               		simBox.setVisible(true);
                                	}

                         	}
                	else 
				{
                      		// NFAs and eNFAs cannot be simulated from here and get the "not a DFA"
                      		// notice.
                      		FAChecker.NotADFA(this);
                        	}
			}
		}
	}
        
}
