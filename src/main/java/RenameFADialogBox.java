/*
 * Modal dialog that shows the current FA's name read-only and takes a new one; OK checks the name
 * with FAChecker and writes it to the workspace's FA.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class RenameFADialogBox extends JDialog implements ActionListener
{
	private JTextField oldFAName, newFAName;
	private JButton jbtOK, jbtCancel;
	private String oldFA, newFA;
	private WorkSpacePanel workSpacePanel;
	
	public RenameFADialogBox(JFrame parent, WorkSpacePanel workSpacePanel)
	{
		super(parent,true);
		this.workSpacePanel = workSpacePanel;
		setTitle("Rename FA");
		setSize(300, 170);
	
		JPanel p1 = new JPanel();
		p1.setLayout(new FlowLayout());
		JLabel label1 = new JLabel("Old FA Name");
		label1.setPreferredSize(new Dimension(100,19));
		p1.add(label1);
		p1.add(oldFAName = new JTextField(10));
		oldFAName.setEditable(false);
		// The old name is read once, when the dialog is built, so a later rename elsewhere is not
		// reflected; a null getFa() would throw here.
		oldFA = workSpacePanel.getFa().getName();
		oldFAName.setText(oldFA);
	
		JPanel p2 = new JPanel();
		p2.setLayout(new FlowLayout());
		JLabel label2 = new JLabel("New FA Name");
		label2.setPreferredSize(new Dimension(100,19));
		p2.add(label2);
		p2.add(newFAName = new JTextField(10));
		// The new-name field starts with the old name, so OK without edits keeps the same name if
		// it passes the check.
		newFAName.setText(oldFA);
	
		JPanel pMain = new JPanel();
		pMain.setLayout(new FlowLayout(FlowLayout.LEFT,0,5));
		pMain.add(p1);
		pMain.add(p2);
		pMain.setBorder(new TitledBorder("Rename FA"));
		
		JPanel pButtons = new JPanel();
		pButtons.setLayout(new FlowLayout(FlowLayout.RIGHT,0,0));
		pButtons.add(jbtOK = new JButton("OK"));   
		pButtons.add(jbtCancel = new JButton("Cancel"));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(pMain,BorderLayout.CENTER);
		getContentPane().add(pButtons,BorderLayout.SOUTH);

		// Enter in this field sends an event whose source is not a JButton, so it only repaints
		// and does not rename.
		newFAName.addActionListener(this);
		jbtOK.addActionListener(this);
		jbtCancel.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() instanceof JButton)
		{
			if (e.getSource() == jbtOK)
			{
				String name = newFAName.getText();
				if(FAChecker.isValidFAName(this,name))
				{
					// The dialog hides before the name is set; on an invalid name it stays open
					// for another try.
					setVisible(false);
					workSpacePanel.getFa().setName(name);
				}
			}
			else if (e.getSource() == jbtCancel)
				setVisible(false);
		}
		// Repaint runs on every event, including Cancel and failed checks.
		workSpacePanel.repaint();
	}
}
