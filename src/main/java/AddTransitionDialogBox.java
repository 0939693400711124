/*
 * Asks for the input symbol of a new transition and, once FAChecker accepts it for the current
 * automaton, stores it in the shared WorkSpacePanel along with the ADDTRANSITION command. The user
 * then picks the states by clicking in the workspace, guided by the status line on the parent
 * FAEditor.
 */
import java.awt.BorderLayout;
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

/**
	This class represents a customize dialog panel to the user
	when the user prompts to add a new transition.
*/
public class AddTransitionDialogBox extends JDialog
        implements ActionListener {

    private JTextField jtfInput;
    private JButton jbtOk, jbtCancel;
    private WorkSpacePanel workSpacePanel;
    private FAEditor container;

    public AddTransitionDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel) {

        // The dialog is modal, and the cast below requires the parent to be an FAEditor.
        super(parent, true);
        this.workSpacePanel = inputSpacePanel;
        this.container = (FAEditor) parent;
        setTitle("Add Transition");
        setSize(230, 130);

        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout());
        p1.add(new JLabel("Input Symbol:"));
        p1.add(jtfInput = new JTextField(10));

        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));
        p2.setBorder(new TitledBorder("Enter Input Symbol for Transition"));
        p2.add(p1);

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOk = new JButton(" OK "));
        pButtons.add(jbtCancel = new JButton("Cancel"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(p2, BorderLayout.CENTER);
        getContentPane().add(pButtons, BorderLayout.SOUTH);

        // register listeners
        jbtOk.addActionListener(this);
        jbtCancel.addActionListener(this);

    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() instanceof JButton) {
            if (e.getSource() == jbtOk) {
                FA fa = this.workSpacePanel.getFa();
                // The text is checked against the workspace's current automaton; an invalid symbol
                // leaves the dialog open with the text unchanged.
                if (FAChecker.isValidInput(this, fa, jtfInput.getText())) {
                    setVisible(false);
                    // The whole text field is passed on as a string, not converted to a single
                    // character.
                    this.workSpacePanel.setTransInput(jtfInput.getText());
                    // This command makes the next workspace clicks pick the transition's states,
                    // starting with the source, as the status line asks.
                    this.workSpacePanel.setCommand(WorkSpacePanel.ADDTRANSITION);
                    container.setStatus("Select the source state for this transition...");
                }
            } else if (e.getSource() == jbtCancel) {
                setVisible(false);
            }
            // Repaints after either button, even when validation failed.
            workSpacePanel.repaint();
        }
    }
}
