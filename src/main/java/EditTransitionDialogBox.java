/*
 * Changes the input symbol of an existing transition, with the field prefilled with its current
 * symbol. On OK the text must pass FAChecker's input check. If its first character differs from
 * the current symbol, the source state must also pass FAChecker's transition check for that
 * character. Only then is the symbol replaced on the same Transition object.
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

public class EditTransitionDialogBox extends JDialog implements ActionListener {

    private JTextField jtfInput;
    private JButton jbtOK;
    private JButton jbtCancel;
    private WorkSpacePanel workSpacePanel;
    private Transition transition;
    /**
     * Holds the symbol as it was at construction; it is used only to prefill the field.
     */
    private char TransInput;

    public EditTransitionDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel,
            Transition t) {
        super(parent, true);
        this.workSpacePanel = inputSpacePanel;
        setTitle("Edit Transition");
        setSize(230, 130);

        JPanel p1 = new JPanel();
        p1.setLayout(new FlowLayout());
        p1.add(new JLabel("Input Symbol:"));
        transition = t;
        TransInput = t.getInput();
        String input = String.valueOf(TransInput);

        jtfInput = new JTextField(input, 10);
        p1.add(jtfInput);

        JPanel p2 = new JPanel();
        p2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 2));
        p2.setBorder(new TitledBorder("Enter Input Symbol for Transition"));
        p2.add(p1);

        JPanel pButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        pButtons.add(jbtOK = new JButton(" OK "));
        pButtons.add(jbtCancel = new JButton("Cancel"));

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(p2, BorderLayout.CENTER);
        getContentPane().add(pButtons, BorderLayout.SOUTH);

        jbtOK.addActionListener(this);
        jbtCancel.addActionListener(this);

    }

    public void actionPerformed(ActionEvent e) {

        if (e.getSource() instanceof JButton) {
            if (e.getSource() == jbtOK) {
                FA fa = workSpacePanel.getFa();
                State source = transition.getSource();
                // When the first character equals the current symbol, the transition check is
                // skipped, so "a" on an 'a' transition passes on the input check alone.
                if (FAChecker.isValidInput(this, fa, jtfInput.getText()) && (jtfInput.getText().charAt(0) == transition.getInput() || FAChecker.isValidTransition(this, fa, source, jtfInput.getText().charAt(0)))) {
                    setVisible(false);
                    // Text that starts with a backslash followed by e is stored as FAChecker's
                    // epsilon character; otherwise only the first character is kept, so "ab"
                    // becomes 'a'.
                    transition.setInput(jtfInput.getText().startsWith("\\e") ? FAChecker.epsilonChar() : jtfInput.getText().charAt(0));
                }
            } else if (e.getSource() == jbtCancel) {
                setVisible(false);
            }
            // Repaints after either button, even when validation failed.
            workSpacePanel.repaint();
        }
    }
}
