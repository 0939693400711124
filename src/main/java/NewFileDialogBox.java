/*
 * Modal dialog that gathers the settings for a new automaton and, when OK passes validation, hands
 * them to the shared WorkSpacePanel. The constructor builds four exclusive type buttons with FA
 * preselected, fields prefilled with "FA1", an empty alphabet and "q0", and an accepting checkbox,
 * then registers this one listener on every control. actionPerformed branches on the selected
 * type, validates the fields through FAChecker, writes the values into the panel and hides the
 * dialog. The checkbox writes to the panel at once, and the panel's previous type is put back
 * whenever no new FA is begun.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class NewFileDialogBox extends JDialog implements ActionListener 
{
	private JTextField jtfFAName, jtfInputAlphabet, jtfStartingState;
	private JCheckBox jchkAccept;
	private JButton jbtOK, jbtCancel;
	private FAEditor container;
	private JRadioButton DFARadioButton = new JRadioButton("DFA");
	private JRadioButton NFARadioButton = new JRadioButton("NFA");
	private JRadioButton eNFARadioButton = new JRadioButton("eNFA");
	private JRadioButton FARadioButton = new JRadioButton("FA", true);
	private WorkSpacePanel workSpacePanel;
	
	public NewFileDialogBox(JFrame parent, WorkSpacePanel workSpacePanel)
	{
		super(parent, true);
		this.workSpacePanel = workSpacePanel;
		// The parent frame must be an FAEditor; any other JFrame makes this cast throw
		// ClassCastException.
		container = (FAEditor)parent;
		setTitle("Create a New FA");
		setSize(350, 270);
		
		// The group keeps the four type buttons exclusive, and FA starts selected because its
		// button was built with true, so exactly one branch of actionPerformed matches.
		ButtonGroup rbuttons = new ButtonGroup();
		rbuttons.add(FARadioButton);
		rbuttons.add(DFARadioButton);
		rbuttons.add(NFARadioButton);
		rbuttons.add(eNFARadioButton);
		
		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel1.add(FARadioButton);
		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel2.add(DFARadioButton);
		JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel3.add(NFARadioButton);
		JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel4.add(eNFARadioButton);
		
		JPanel pMain1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		pMain1.add(panel1);
		pMain1.add(panel2);
		pMain1.add(panel3);
		pMain1.add(panel4);
		pMain1.setBorder(new TitledBorder("Choose type of FA"));
		
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		// This replaces the left-aligned layout passed to the constructor with a centered
		// FlowLayout, as for p2; p3 and p4 keep left alignment.
		p1.setLayout(new FlowLayout());
		JLabel label1 = new JLabel("FA Name");
		// The fixed 90x19 label size gives the three labels equal width so their fields line up.
		label1.setPreferredSize(new Dimension(90,19));
		p1.add(label1);
		p1.add(jtfFAName = new JTextField("FA1", 20));

		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p2.setLayout(new FlowLayout());
		JLabel label2 = new JLabel("Input Alphabet");
		label2.setPreferredSize(new Dimension(90,19));
		p2.add(label2);
		p2.add(jtfInputAlphabet = new JTextField("", 20));

		JPanel p3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JLabel label3 = new JLabel("Starting State");
		label3.setPreferredSize(new Dimension(90,19));
		p3.add(label3);
		p3.add(jtfStartingState = new JTextField("q0", 8));

		JPanel p4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p4.add(new JLabel("Accepting State?"));
		p4.add(jchkAccept = new JCheckBox());
		JPanel pMain2 = new JPanel();

		// No horizontal gap and a 5 pixel vertical gap between the stacked rows.
		pMain2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
		
		pMain2.add(p1);
		pMain2.add(p2);
		pMain2.add(p3);
		pMain2.add(p4);
		pMain2.setBorder(new TitledBorder("Enter New FA Info"));

		
		JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		pButtons.add(jbtOK = new JButton(" OK "));
		pButtons.add(jbtCancel = new JButton("Cancel"));

		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pMain1, BorderLayout.NORTH);
		getContentPane().add(pMain2, BorderLayout.CENTER);
		getContentPane().add(pButtons, BorderLayout.SOUTH);

		// Pressing Enter in a field, like clicking a type button, reaches actionPerformed, but no
		// branch handles those sources, so such events only reach the type restore at the end.
		jtfFAName.addActionListener(this);
		jtfInputAlphabet.addActionListener(this);
		jtfStartingState.addActionListener(this);

		jchkAccept.addActionListener(this);
		jbtOK.addActionListener(this);
		jbtCancel.addActionListener(this);
		DFARadioButton.addActionListener(this);
		NFARadioButton.addActionListener(this);
		eNFARadioButton.addActionListener(this);
		FARadioButton.addActionListener(this);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	}

	public void actionPerformed(ActionEvent e)
	{
		// The workspace's current type is read before any branch, so it can be restored when no
		// new FA is begun.
		String faType = WorkSpacePanel.getFaType();
		if(DFARadioButton.isSelected())
		{
			if (e.getSource() instanceof JButton)
			{
				if (e.getSource() == jbtOK)
				{
					// The chosen type is set before validation; if a check fails, the dialog stays
					// visible and the final check restores the type read above.
					workSpacePanel.setFaType("dfa");
					// The three checks run left to right and stop at the first false result, so
					// later fields are not checked after an earlier failure.
					if(FAChecker.isValidFAName(this, jtfFAName.getText()) && FAChecker.isValidStateName(this, jtfStartingState.getText()) && FAChecker.isValidInputAlphabet(this,jtfInputAlphabet.getText()))
					{				
						// reset clears the workspace first, and setFaType is called again after
						// it, so the chosen type holds even if reset changes it.
						workSpacePanel.reset();
						workSpacePanel.setFaType("dfa");
						workSpacePanel.setFaName(jtfFAName.getText());
						workSpacePanel.setStateName(jtfStartingState.getText());
						// The panel stores the alphabet in the form expandAlphabetString returns,
						// not the raw text typed.
						workSpacePanel.setAlphabet(FAChecker.expandAlphabetString(jtfInputAlphabet.getText()));
						// NEWFILE is the command the panel acts on next; hiding the dialog
						// afterwards makes isVisible false, so the final check keeps the new type.
						workSpacePanel.setCommand(WorkSpacePanel.NEWFILE);
						setVisible(false);
					}
				}
				else if (e.getSource() == jbtCancel)
					setVisible(false);
				// Repaint runs after every button press, whether validation passed or not.
				workSpacePanel.repaint();
			}

			if (e.getSource() instanceof JCheckBox)
			{
				// The flag is written to the panel on each toggle, before OK, so it changes even
				// if the dialog is later cancelled.
				if (jchkAccept.isSelected())
					workSpacePanel.setAccepting(true);
				else
					workSpacePanel.setAccepting(false);
			}
		}
		else if(NFARadioButton.isSelected())
		{
			if (e.getSource() instanceof JButton)
			{
				if (e.getSource() == jbtOK)
				{
					workSpacePanel.setFaType("nfa");
					if(FAChecker.isValidFAName(this, jtfFAName.getText()) && FAChecker.isValidStateName(this, jtfStartingState.getText()) && FAChecker.isValidInputAlphabet(this,jtfInputAlphabet.getText()))
					{
						workSpacePanel.reset();
						workSpacePanel.setFaType("nfa");
						workSpacePanel.setFaName(jtfFAName.getText());
						workSpacePanel.setStateName(jtfStartingState.getText());
						workSpacePanel.setAlphabet(FAChecker.expandAlphabetString(jtfInputAlphabet.getText()));
						workSpacePanel.setCommand(WorkSpacePanel.NEWFILE);
						setVisible(false);
					}
				}
				else if (e.getSource() == jbtCancel)
					setVisible(false);
				workSpacePanel.repaint();
			}

			if (e.getSource() instanceof JCheckBox)
			{
				if (jchkAccept.isSelected())
					workSpacePanel.setAccepting(true);
				else
					workSpacePanel.setAccepting(false);
			}
		}
		else if(eNFARadioButton.isSelected())
		{
			if (e.getSource() instanceof JButton)
			{
				if (e.getSource() == jbtOK)
				{
					workSpacePanel.setFaType("enfa");
					if(FAChecker.isValidFAName(this, jtfFAName.getText()) && FAChecker.isValidStateName(this, jtfStartingState.getText()) && FAChecker.isValidInputAlphabet(this,jtfInputAlphabet.getText()))
					{
						workSpacePanel.reset();
						workSpacePanel.setFaType("enfa");
						workSpacePanel.setFaName(jtfFAName.getText());
						workSpacePanel.setStateName(jtfStartingState.getText());
						workSpacePanel.setAlphabet(FAChecker.expandAlphabetString(jtfInputAlphabet.getText()));
						workSpacePanel.setCommand(WorkSpacePanel.NEWFILE);
						setVisible(false);
						// Only the eNFA and FA branches call displayInfo with 3, after the dialog
						// is already hidden; DFA and NFA skip it.
						FAChecker.displayInfo(this, 3);
					}
				}
				else if (e.getSource() == jbtCancel)
					setVisible(false);
				workSpacePanel.repaint();
			}

			if (e.getSource() instanceof JCheckBox)
			{
				if (jchkAccept.isSelected())
					workSpacePanel.setAccepting(true);
				else
					workSpacePanel.setAccepting(false);
			}
		}
		else if(FARadioButton.isSelected())
		{
			if (e.getSource() instanceof JButton)
			{
				if (e.getSource() == jbtOK)
				{
					workSpacePanel.setFaType("fa");
					if(FAChecker.isValidFAName(this, jtfFAName.getText()) && FAChecker.isValidStateName(this, jtfStartingState.getText()) && FAChecker.isValidInputAlphabet(this,jtfInputAlphabet.getText()))
					{
						workSpacePanel.reset();
						workSpacePanel.setFaType("fa");
						workSpacePanel.setFaName(jtfFAName.getText());
						workSpacePanel.setStateName(jtfStartingState.getText());
						workSpacePanel.setAlphabet(FAChecker.expandAlphabetString(jtfInputAlphabet.getText()));
						workSpacePanel.setCommand(WorkSpacePanel.NEWFILE);
						setVisible(false);
						FAChecker.displayInfo(this, 3);
					}
				}
				else if (e.getSource() == jbtCancel)
					setVisible(false);
				workSpacePanel.repaint();
			}

			if (e.getSource() instanceof JCheckBox)
			{
				if (jchkAccept.isSelected())
					workSpacePanel.setAccepting(true);
				else
					workSpacePanel.setAccepting(false);
			}
		}
		//No new FA was begun, so the FA in the workspace keeps its type
		if (isVisible() || e.getSource() == jbtCancel)
			workSpacePanel.setFaType(faType);
	}

}
