/*
 * Edits one state's name and accepting flag and, for a state that is not the start state, whether
 * it becomes the start state. The constructor fills the fields from the passed state. On OK the
 * name is validated and checked for clashes, then the changes are written to whichever state the
 * workspace has selected at that moment. FA keeps its start state at index 0, so that index
 * decides whether the start option is offered.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class EditStateDialogBox extends JDialog implements ActionListener {

    private JCheckBox jchkAccept, jchkStart;
    private JTextField jtfNewStateName;
    private JButton jbtOk, jbtCancel;
    private WorkSpacePanel workSpacePanel;
    private FA fa = null;
    private State state = null;
    private String name = "null";
    private boolean accepting;
    private boolean start = false;

    public EditStateDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel, State state) {

        super(parent, true);
        this.workSpacePanel = inputSpacePanel;
        setTitle("Edit State"); // change name of the dialog box here...
        setSize(300, 170);

        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout());
        JLabel label1 = new JLabel("State Name");
        label1.setPreferredSize(new Dimension(100, 19));
        p1.add(label1);
        // Prefilled with the state's current name, 15 columns wide.
        p1.add(jtfNewStateName = new JTextField(state.getName(), 15));

        JPanel p2 = new JPanel();
        jchkAccept = new JCheckBox();
        // Seeded from the state so the checkbox opens showing its current flag.
        accepting = state.getAcceptFlag();
        jchkAccept.setSelected(accepting);
        p2.setLayout(new FlowLayout());
        JLabel label2 = new JLabel("Accepting State?");
        label2.setPreferredSize(new Dimension(100, 19));
        p2.add(label2);
        p2.add(jchkAccept);

        JPanel p3 = new JPanel();
        p3.setLayout(new FlowLayout());
        p2.setLayout(new FlowLayout());
        JLabel label3 = new JLabel("Starting State?");
        p3.add(label3);
        // Pre-ticked only when the state is at index 0, which means it is already the start state.
        p3.add(jchkStart = new JCheckBox("", workSpacePanel.getFa().getStateIndex(state) == 0));

        JPanel pMain = new JPanel();
        pMain.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 5));
        pMain.add(p1);
        pMain.add(p2);
        // The start checkbox is shown only for states other than the start state; for the start
        // state it stays ticked but hidden.
        if (workSpacePanel.getFa().getStateIndex(state) != 0) {
            pMain.add(p3);
        }
        pMain.setBorder(new TitledBorder("Enter Input"));

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOk = new JButton(" OK "));
        pButtons.add(jbtCancel = new JButton("Cancel"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pMain, BorderLayout.CENTER);
        getContentPane().add(pButtons, BorderLayout.SOUTH);

        // register listener here
        jtfNewStateName.addActionListener(this);
        jchkStart.addActionListener(this);
        jchkAccept.addActionListener(this);
        jbtOk.addActionListener(this);
        jbtCancel.addActionListener(this);

    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() instanceof JButton) {
            if (e.getSource() == jbtOk) {
                // The state that gets changed is read from the workspace selection when OK is
                // pressed, not taken from the constructor argument.
                state = this.workSpacePanel.getSelectedState();
                name = jtfNewStateName.getText();
                accepting = jchkAccept.isSelected();
                // The state itself is passed as the excluded one, so keeping its own name does not
                // count as a clash.
                if (FAChecker.isValidStateName(this, name) && FAChecker.isStateNameAvailable(this, workSpacePanel.getFa(), name, state)) {
                    setVisible(false);
                    state.setName(name);
                    // setStartingState swaps this state with the one at index 0. Leaving the box
                    // unticked moves nothing, so a start state cannot be demoted here.
                    if (jchkStart.isSelected()) {
                        workSpacePanel.getFa().setStartingState(state);
                    }
                    // The flag written here is read straight from the checkbox at OK time, not
                    // from the toggle handling below.
                    state.setAcceptFlag(accepting);
                }
                // Repaints even when validation failed and the dialog stays open.
                workSpacePanel.repaint();
            } else if (e.getSource() == jbtCancel) {
                setVisible(false);
                workSpacePanel.repaint();
            }
        }

        if (e.getSource() instanceof JCheckBox) {
            if (jchkAccept.isSelected()) {
                accepting = false;
            } else {
                accepting = true;
            }
        }

        if (e.getSource() instanceof JCheckBox) {
            if (jchkStart.isSelected()) {
                start = true;
            } else {
                start = false;
            }
        }

    }

}
