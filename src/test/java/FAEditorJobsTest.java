/*
 * Drives the editor end to end through its Swing interface. start launches FAEditor.main once,
 * finds the frame and reads its static workSpacePanel by reflection. Each test then works on that
 * one shared window, cleared by clear and tidied by closeDialogs. The helpers post each user
 * action to the event thread with act, then poll the open windows for the dialog it raised and
 * answer it by title and button text. So a test reads as menu choices, typed fields and canvas
 * clicks, followed by checks on the FA model, the static FA type and the status field.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each job of the editor, run as a user runs it: the window that
 * FAEditor.main shows, its menu items, its real dialogs and clicks on its canvas.
 */
class FAEditorJobsTest {

    /**
     * The one editor window, found in start and shared by every test.
     */
    static FAEditor frame;
    /**
     * The frame's static workSpacePanel, obtained through reflection with setAccessible.
     */
    static WorkSpacePanel panel;
    /**
     * States of the FA most recently built by evenA. Each call replaces them, so a test uses them
     * only with the FA it just built.
     */
    static State q0, q1;

    /**
     * JUnit makes a fresh temporary directory for each test, so files written there do not carry
     * over between tests.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        // invokeAndWait returns only after main has run on the event thread, so the frame exists
        // when Frame.getFrames is searched. findFirst().get() throws if no FAEditor frame was
        // made.
        SwingUtilities.invokeAndWait(() -> FAEditor.main(new String[0]));
        frame = (FAEditor) Arrays.stream(Frame.getFrames()).filter(f -> f instanceof FAEditor).findFirst().get();
        Field f = FAEditor.class.getDeclaredField("workSpacePanel");
        f.setAccessible(true);
        // get(null) reads the field without an instance because it is static.
        panel = (WorkSpacePanel) f.get(null);
    }

    @BeforeEach
    void clear() throws Exception {
        // The shared panel is reset on the event thread before every test, and the test waits for
        // that to finish.
        SwingUtilities.invokeAndWait(panel::reset);
    }

    @AfterEach
    void closeDialogs() throws Exception {
        // Any window still showing besides the main frame is disposed, such as a dialog left
        // unanswered after a failed assertion. This keeps window() in the next test from finding
        // it.
        SwingUtilities.invokeAndWait(() -> Arrays.stream(Window.getWindows()).filter(w -> w != frame && w.isShowing()).forEach(Window::dispose));
    }

    /** The DFA "EvenA" of JOBS.md: q0 (starting, accepting) and q1 over {a, b}. */
    static FA evenA() {
        FA fa = new FA("EvenA");
        fa.setAlphabet(new char[] {'a', 'b'});
        q0 = new State("q0", true);
        // The coordinates are fixed so click(State) can hit each state on the canvas, at (100,100)
        // and (300,100).
        q0.setCoordinates(100, 100);
        q1 = new State("q1");
        q1.setCoordinates(300, 100);
        fa.addState(q0);
        fa.addState(q1);
        fa.addTransition(new Transition(q0, q1, 'a', 0));
        fa.addTransition(new Transition(q1, q0, 'a', 0));
        fa.addTransition(new Transition(q0, q0, 'b', 0));
        fa.addTransition(new Transition(q1, q1, 'b', 0));
        return fa;
    }

    /** Puts an FA on the canvas as Open does. */
    static FA show(FA fa, String type) throws Exception {
        // setFA and the type change run as one event-thread task, and invokeAndWait returns only
        // after both are done.
        SwingUtilities.invokeAndWait(() -> {
            panel.setFA(fa);
            WorkSpacePanel.setFaType(type);
        });
        return fa;
    }

    /** Runs an action on the event thread and waits until it is done or shows a modal dialog. */
    static void act(Runnable r) throws Exception {
        // invokeLater is used because an action that opens a modal dialog blocks inside r until
        // the dialog closes. The empty invokeAndWait returns once the queue reaches it, either
        // after r finishes or while the modal dialog's own event loop is pumping events.
        SwingUtilities.invokeLater(r);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /**
     * Finds the top menu by exact text, then the item among that menu's direct components, and
     * clicks it through act. Items inside submenus are not searched, and the test fails if either
     * text is missing.
     */
    static void menu(String menu, String item) throws Exception {
        JMenuBar bar = frame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++)
            if (bar.getMenu(i).getText().equals(menu))
                for (Component c : bar.getMenu(i).getMenuComponents())
                    if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
                        act(((JMenuItem) c)::doClick);
                        return;
                    }
        fail("no menu item " + menu + " > " + item);
    }

    /**
     * Collects every descendant of c that has the given type, depth first, still descending into
     * matching containers. c itself is not tested.
     */
    static <T> List<T> all(Container c, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Component k : c.getComponents()) {
            if (type.isInstance(k)) list.add(type.cast(k));
            if (k instanceof Container) list.addAll(all((Container) k, type));
        }
        return list;
    }

    /**
     * Dialogs raised through act appear asynchronously, so this polls up to 100 times, 50 ms apart
     * (about 5 seconds). It returns the first showing window other than the frame that matches p.
     */
    static Window window(Predicate<Window> p) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && w != frame && p.test(w)) return w;
            Thread.sleep(50);
        }
        throw new AssertionError("no such window");
    }

    static JDialog dialog(String title) throws Exception {
        // The title must match exactly. Option panes and the editor's own dialogs are both found
        // this way.
        return (JDialog) window(w -> w instanceof Dialog && title.equals(((Dialog) w).getTitle()));
    }

    /**
     * Labels are compared after trimming, and the first match in depth-first order wins. fail
     * always throws; its generic return type only lets it stand in a return.
     */
    static AbstractButton button(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class))
            if (text.equals(b.getText().trim())) return b;
        return fail("no button " + text);
    }

    static void press(Container c, String text) throws Exception {
        act(button(c, text)::doClick);
    }

    /** Answers the option pane with this title and returns its message. */
    static String answer(String title, String button) throws Exception {
        JDialog d = dialog(title);
        // The message is read before pressing because pressing closes the pane. String.valueOf
        // also covers a message that is not a String.
        String msg = String.valueOf(all(d, JOptionPane.class).get(0).getMessage());
        press(d, button);
        return msg;
    }

    static void choose(File file) throws Exception {
        // The chooser's window may have any title, so it is found by whether it contains a
        // JFileChooser. approveSelection on the event thread then closes it as the approve button
        // would.
        JFileChooser fc = all(window(w -> !all(w, JFileChooser.class).isEmpty()), JFileChooser.class).get(0);
        act(() -> {
            fc.setSelectedFile(file);
            fc.approveSelection();
        });
    }

    static void type(JTextField field, String text) throws Exception {
        // setText runs on the event thread and is waited for, so the field holds the text before
        // the next press reads it.
        SwingUtilities.invokeAndWait(() -> field.setText(text));
    }

    static void mouse(int id, int x, int y) throws Exception {
        // Builds a left-button event at panel coordinates, with click count 1 and no modifiers,
        // and dispatches it straight to the panel. Only the event id differs between clicks and
        // drags.
        act(() -> panel.dispatchEvent(new MouseEvent(panel, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1)));
    }

    static void click(int x, int y) throws Exception {
        mouse(MouseEvent.MOUSE_CLICKED, x, y);
    }

    static void click(State s) throws Exception {
        click(s.getX(), s.getY());
    }

    /** Clicks the input box of a transition, where the canvas draws it. */
    static void click(Transition t) throws Exception {
        // Boxes of several transitions between one state pair are offset 15 pixels per index. For
        // example, index 2 clicks 30 pixels right of the returned point and 5 pixels above it.
        java.awt.Point p = panel.getTCoordinates(t.getSource(), t.getDestination());
        click(p.x + 15 * t.getIndex(), p.y - 5);
    }

    static String status() {
        // The status line is taken to be the first JTextField in the frame's content pane.
        return all(frame.getContentPane(), JTextField.class).get(0).getText();
    }

    @Test
    void start_showsMenusToolbarAndCanvas() {
        assertEquals("Graphical Finite Automata Editor", frame.getTitle());
        JMenuBar bar = frame.getJMenuBar();
        List<String> menus = new ArrayList<>();
        for (int i = 0; i < bar.getMenuCount(); i++) menus.add(bar.getMenu(i).getText());
        assertEquals(List.of("File", "State", "Transition", "Edit FA", "Help"), menus);
        // The toolbar must hold 18 buttons, each with a tooltip, a 16-pixel-wide icon and the same
        // size as the first button.
        List<JButton> buttons = all(all(frame.getContentPane(), JToolBar.class).get(0), JButton.class);
        assertEquals(18, buttons.size());
        for (JButton b : buttons) {
            assertNotNull(b.getToolTipText());
            assertEquals(16, b.getIcon().getIconWidth(), "icon of " + b.getToolTipText());
            assertEquals(buttons.get(0).getSize(), b.getSize());
        }
        assertTrue(panel.isShowing() && SwingUtilities.isDescendingFrom(panel, frame));
        assertEquals(java.awt.Color.WHITE, panel.getBackground());
    }

    @Test
    void newFile_placesStartingStateAndRefusesBadInput() throws Exception {
        menu("File", "New File");
        JDialog d = dialog("Create a New FA");
        press(d, "DFA");
        // The dialog's fields are used by position: 0 is the FA name, 1 the alphabet and 2 the
        // starting state. Each bad entry is corrected in turn so the next check is reached: name,
        // then state name, then alphabet.
        List<JTextField> f = all(d, JTextField.class);
        type(f.get(0), "Even A");
        press(d, "OK");
        assertTrue(answer("Error 302", "OK").contains("Invalid FA name."));
        type(f.get(0), "EvenA");
        type(f.get(2), "q-0");
        press(d, "OK");
        assertTrue(answer("Error 402", "OK").contains("Invalid state name."));
        type(f.get(2), "q0");
        press(d, "OK");
        // The alphabet field has not been typed yet, so it is empty and gives Error 303.
        assertTrue(answer("Error 303", "OK").contains("Invalid FA input alphabet."));
        type(f.get(1), "a-c");
        // The first check box makes the starting state accepting, as asserted below.
        act(all(d, JCheckBox.class).get(0)::doClick);
        press(d, "OK");
        assertFalse(d.isShowing());
        // OK only closes the dialog. The state is placed where the canvas is next clicked, here at
        // (120,80).
        click(120, 80);
        FA fa = panel.getFa();
        assertEquals("EvenA", fa.getName());
        assertEquals("dfa", WorkSpacePanel.getFaType());
        assertArrayEquals("abc".toCharArray(), fa.getAlphabet());
        assertEquals(1, fa.getStateCount());
        State s = fa.getStartingState();
        assertEquals("q0", s.getName());
        assertTrue(s.getAcceptFlag());
        assertEquals(120, s.getX());
        assertEquals(80, s.getY());
    }

    @Test
    void addState_placesStateAndRefusesNameInUse() throws Exception {
        FA fa = show(evenA(), "dfa");
        menu("State", "Add State");
        JDialog d = dialog("Add State");
        JTextField name = all(d, JTextField.class).get(0);
        // Q0 is refused as already in use, so the name check ignores case when comparing with the
        // existing q0.
        type(name, "Q0");
        press(d, "OK");
        assertTrue(answer("Error 403", "OK").contains("already in use"));
        type(name, "q2");
        // The first check box makes q2 accepting. As with New File, the state appears at the next
        // canvas click.
        act(all(d, JCheckBox.class).get(0)::doClick);
        press(d, "OK");
        click(200, 300);
        assertEquals(3, fa.getStateCount());
        State s = fa.getStateAt(2);
        assertEquals("q2", s.getName());
        assertTrue(s.getAcceptFlag());
        assertEquals(200, s.getX());
        assertEquals(300, s.getY());
    }

    @Test
    void editState_renamesAndMakesStartingState() throws Exception {
        FA fa = show(evenA(), "dfa");
        // Clicking q1 selects it, which makes it the target of Edit State.
        click(q1);
        menu("State", "Edit State");
        JDialog d = dialog("Edit State");
        type(all(d, JTextField.class).get(0), "p1");
        List<JCheckBox> boxes = all(d, JCheckBox.class);
        // The assertions show the first box sets accepting and the second sets starting. Making q1
        // starting moves it to index 0 and q0 to index 1.
        act(boxes.get(0)::doClick);
        act(boxes.get(1)::doClick);
        press(d, "OK");
        assertSame(q1, fa.getStartingState());
        assertEquals("p1", q1.getName());
        assertTrue(q1.getAcceptFlag());
        assertSame(q0, fa.getStateAt(1));
    }

    @Test
    void deleteState_removesItsTransitionsButNotTheStartingState() throws Exception {
        FA fa = show(evenA(), "dfa");
        click(q1);
        menu("State", "Delete State");
        // Once Warning 103 is accepted, every transition touching q1 goes with it, leaving only
        // q0's b loop.
        answer("Warning 103", "OK");
        assertEquals(1, fa.getStateCount());
        assertEquals(1, fa.getTransitionCount());
        assertSame(q0, fa.getTransitionAt(0).getDestination());
        click(q0);
        menu("State", "Delete State");
        // The starting state is kept: Error 404 is shown and the count stays 1.
        assertTrue(answer("Error 404", "OK").contains("Cannot delete starting state."));
        assertEquals(1, fa.getStateCount());
    }

    @Test
    void addTransition_joinsClickedStates() throws Exception {
        FA fa = evenA();
        // Removing q1's b loop first leaves room for a new b transition from q1 in a DFA.
        fa.deleteTransition(fa.getTransition(q1, 'b'));
        show(fa, "dfa");
        menu("Transition", "Add Transition");
        JDialog d = dialog("Add Transition");
        type(all(d, JTextField.class).get(0), "b");
        press(d, "OK");
        // The first click picks the source and the second the destination, so two clicks on q1
        // make a loop.
        click(q1);
        click(q1);
        assertSame(q1, fa.getTransition(q1, 'b').getDestination());

        // a DFA refuses a second transition on one input
        menu("Transition", "Add Transition");
        d = dialog("Add Transition");
        type(all(d, JTextField.class).get(0), "a");
        press(d, "OK");
        // q0 already has a transition on a, so the refusal comes right after the source click,
        // before any destination is chosen.
        click(q0);
        assertTrue(answer("Error 503", "OK").contains("already exists"));
        assertEquals(4, fa.getTransitionCount());

        // \e gives an epsilon transition in an eNFA
        fa.setAlphabet(new char[] {FAChecker.epsilonChar(), 'a', 'b'});
        WorkSpacePanel.setFaType("enfa");
        menu("Transition", "Add Transition");
        d = dialog("Add Transition");
        type(all(d, JTextField.class).get(0), "");
        press(d, "OK");
        assertTrue(answer("Error 502", "OK").contains("Invalid transition input."));
        type(all(d, JTextField.class).get(0), "\\e");
        press(d, "OK");
        click(q1);
        click(q0);
        assertSame(q0, fa.getTransition(q1, FAChecker.epsilonChar()).getDestination());
    }

    @Test
    void editTransition_changesInput() throws Exception {
        FA fa = evenA();
        fa.setAlphabet(new char[] {FAChecker.epsilonChar(), 'a', 'b'});
        show(fa, "enfa");
        Transition t = fa.getTransition(q0, 'a');
        // Clicking the transition's box selects it for Edit Transition. c is then refused because
        // it is outside the alphabet.
        click(t);
        menu("Transition", "Edit Transition");
        JDialog d = dialog("Edit Transition");
        JTextField input = all(d, JTextField.class).get(0);
        type(input, "c");
        press(d, "OK");
        assertTrue(answer("Error 502", "OK").contains("Invalid transition input."));
        type(input, "\\e");
        press(d, "OK");
        assertEquals(FAChecker.epsilonChar(), t.getInput());
    }

    @Test
    void deleteTransition_afterWarning() throws Exception {
        FA fa = show(evenA(), "dfa");
        click(fa.getTransition(q0, 'a'));
        menu("Transition", "Delete Transition");
        // The transition is removed only after Warning 104 is answered OK, leaving 3 of the 4.
        answer("Warning 104", "OK");
        assertEquals(3, fa.getTransitionCount());
        assertNull(fa.getTransition(q0, 'a'));
    }

    @Test
    void selectAndMove() throws Exception {
        FA fa = show(evenA(), "dfa");
        click(q1);
        assertSame(q1, panel.getSelectedState());
        assertEquals("State q1", status());
        Transition t = fa.getTransition(q0, 'a');
        click(t);
        assertSame(t, panel.getSelectedTransition());
        assertEquals("Transition from state q0 to state q1 on input a", status());
        // The drag starts on q1 at (300,100) even though a transition is selected. q1 follows in
        // 10-pixel steps to (300,200), with no press or release events sent.
        for (int y = 100; y <= 200; y += 10) mouse(MouseEvent.MOUSE_DRAGGED, 300, y);
        assertEquals(300, q1.getX());
        assertEquals(200, q1.getY());
    }

    @Test
    void editInputAlphabet_dropsTransitionsOnRemovedSymbols() throws Exception {
        FA fa = show(evenA(), "dfa");
        menu("Edit FA", "Edit Input Alphabet");
        JDialog d = dialog("Edit Input Alphabet");
        // Field 1 of this dialog is the alphabet field.
        JTextField alphabet = all(d, JTextField.class).get(1);
        type(alphabet, "");
        press(d, "OK");
        assertTrue(answer("Error 303", "OK").contains("Invalid FA input alphabet."));
        type(alphabet, "a");
        press(d, "OK");
        // Dropping b raises Warning 105. On OK both b transitions are removed, leaving 2 of 4.
        answer("Warning 105", "OK");
        assertArrayEquals(new char[] {'a'}, fa.getAlphabet());
        assertEquals(2, fa.getTransitionCount());
        assertNull(fa.getTransition(q0, 'b'));
    }

    @Test
    void renameFA_refusesBadName() throws Exception {
        FA fa = show(evenA(), "dfa");
        menu("Edit FA", "Rename FA");
        JDialog d = dialog("Rename FA");
        // Field 1 of this dialog is the name field. A space makes the name invalid.
        JTextField name = all(d, JTextField.class).get(1);
        type(name, "Odd A");
        press(d, "OK");
        assertTrue(answer("Error 302", "OK").contains("Invalid FA name."));
        type(name, "OddA");
        press(d, "OK");
        assertEquals("OddA", fa.getName());
    }

    @Test
    void generalize_makesGeneralFAWithEpsilon() throws Exception {
        FA fa = show(evenA(), "dfa");
        menu("Edit FA", "Generalize");
        // After Yes the type is fa and the alphabet keeps only a and b, yet addTransition still
        // accepts an epsilon transition.
        answer("Generalize", "Yes");
        assertEquals("fa", WorkSpacePanel.getFaType());
        assertArrayEquals(new char[] {'a', 'b'}, fa.getAlphabet());
        assertTrue(fa.addTransition(new Transition(q0, q1, FAChecker.epsilonChar(), 0)));
    }

    @Test
    void simulate_playsInputAndRefusesOtherSymbolsAndTypes() throws Exception {
        FA fa = show(evenA(), "dfa");
        menu("Edit FA", "Simulate");
        JDialog d = dialog("Simulate FA");
        JTextField input = all(d, JTextField.class).get(1);
        // ac contains c, which is outside {a, b}, so Begin Simulation is refused with Error 304.
        type(input, "ac");
        press(d, "Begin Simulation");
        assertTrue(answer("Error 304", "OK").contains("Invalid input string."));
        type(input, "aba");
        // Exit Simulation is checked before starting and Cancel Simulation after starting, each to
        // lie within the content pane.
        inContentPane(d, "Exit Simulation");
        press(d, "Begin Simulation");
        inContentPane(d, "Cancel Simulation");
        // The button at index 1 advances one step (see the next test). After Cancel the input is
        // editable again and Begin is enabled.
        act(all(d, JButton.class).get(1)::doClick);
        press(d, "Cancel Simulation");
        assertTrue(input.isEditable());
        assertTrue(button(d, "Begin Simulation").isEnabled());
        press(d, "Begin Simulation");
        // Button 2 plays the rest of the input. aba goes q0 -a-> q1 -b-> q1 -a-> q0, ending in
        // accepting q0, so the string is accepted.
        act(all(d, JButton.class).get(2)::doClick);
        assertEquals("The input string is in the language of the FA.", answer("FA Simulation Result", "OK"));
        press(d, "Exit Simulation");
        assertFalse(d.isShowing());

        // The same FA shown as nfa cannot be simulated: Error 303 appears instead of the dialog.
        show(fa, "nfa");
        menu("Edit FA", "Simulate");
        assertTrue(answer("Error 303", "OK").contains("simulation not allowed"));
    }

    /** The button with this text is laid out inside the dialog's content pane, where the user sees it. */
    static void inContentPane(JDialog d, String text) throws Exception {
        // Flushes pending event-thread work so the layout after the last click is in place before
        // bounds are read.
        SwingUtilities.invokeAndWait(() -> { });
        Container pane = d.getContentPane();
        AbstractButton b = button(pane, text);
        // The bounds are converted from the button's parent to pane coordinates before the
        // containment check.
        java.awt.Rectangle r = SwingUtilities.convertRectangle(b.getParent(), b.getBounds(), pane);
        assertTrue(new java.awt.Rectangle(pane.getSize()).contains(r), text + " at " + r + " outside " + pane.getSize());
    }

    @Test
    void simulate_stepBackToStartContinuesWithFirstSymbol() throws Exception {
        show(evenA(), "dfa");
        menu("Edit FA", "Simulate");
        JDialog d = dialog("Simulate FA");
        List<JTextField> fields = all(d, JTextField.class);
        type(fields.get(1), "ab");
        press(d, "Begin Simulation");
        List<JButton> b = all(d, JButton.class);
        // Index 1 steps forward and index 0 steps back. One step reads a, and the step back
        // returns to q0 with a as the next symbol again. Two more steps read a then b, ending in
        // q1, which is not accepting.
        act(b.get(1)::doClick);
        act(b.get(0)::doClick);
        assertEquals("Waiting for transition from state q0 on input a ... ", fields.get(0).getText());
        assertSame(q0, panel.getSelectedState());
        act(b.get(1)::doClick);
        act(b.get(1)::doClick);
        assertEquals("The input string is not accepted by the FA.", answer("FA Simulation Result", "OK"));
        press(d, "Exit Simulation");
    }

    @Test
    void saveAndSaveAs_writeFAAndType() throws Exception {
        show(evenA(), "dfa");
        File file = dir.resolve("even.fa").toFile();
        menu("File", "Save File As...");
        // Save As writes the FA object and then its type string with Java serialization, and the
        // file is read back in that order.
        choose(file);
        assertEquals("FA successfully saved to " + file.getAbsolutePath(), answer("Message", "OK"));
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            FA saved = (FA) in.readObject();
            assertEquals("EvenA", saved.getName());
            assertEquals(2, saved.getStateCount());
            assertEquals(4, saved.getTransitionCount());
            assertEquals("dfa", in.readObject());
        }
        // After the file is deleted, Save File asks for no chooser and writes to the path chosen
        // by Save As again.
        file.delete();
        menu("File", "Save File");
        assertEquals("FA successfully saved to " + file.getAbsolutePath(), answer("Message", "OK"));
        assertTrue(file.exists());
    }

    /** Writes EvenA as an NFA file, as Save does, and opens it from the File menu. */
    File openEvenA() throws Exception {
        File file = dir.resolve("even.fa").toFile();
        // Written in the order Save uses: the FA object, then the type string. The opened type is
        // therefore nfa even though the FA is deterministic.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(evenA());
            out.writeObject("nfa");
        }
        menu("File", "Open File");
        choose(file);
        return file;
    }

    @Test
    void open_readsSavedFAAndRefusesOtherFiles() throws Exception {
        File file = openEvenA();
        FA fa = panel.getFa();
        assertEquals("EvenA", fa.getName());
        assertEquals("q0", fa.getStartingState().getName());
        assertEquals(4, fa.getTransitionCount());
        assertEquals("nfa", WorkSpacePanel.getFaType());
        assertEquals("Opened FA file " + file.getAbsolutePath(), status());

        // Warning 102 is shown before the chooser opens. A text file that is not a serialized FA
        // is then refused with Error 101.
        File text = Files.writeString(dir.resolve("text.fa"), "FASPEC").toFile();
        menu("File", "Open File");
        answer("Warning 102", "OK");
        choose(text);
        assertEquals("Invalid file. \nCannot open " + text.getAbsolutePath(), answer("Error 101", "OK"));
    }

    @Test
    void close_asksToSaveThenClears() throws Exception {
        FA fa = show(evenA(), "dfa");
        menu("File", "Close File");
        // Cancel keeps the FA. After a b transition is removed, Yes is answered with Error 202 and
        // the FA stays; No closes without saving.
        answer("Warning 108", "Cancel");
        assertNotNull(panel.getFa());
        fa.deleteTransition(fa.getTransition(q1, 'b'));
        menu("File", "Close File");
        answer("Warning 108", "Yes");
        answer("Error 202", "OK");
        assertSame(fa, panel.getFa());
        menu("File", "Close File");
        answer("Warning 108", "No");
        assertNull(panel.getFa());
    }

    /**
     * The FASPEC text of evenA in the exact form Export writes: header, name, type, alphabet,
     * states with * on the accepting one and the starting state first, then transitions in
     * insertion order.
     */
    static final String EVEN_A = "FASPEC\nfa EvenA;\ntype dfa;\ninput_alphabet [ab];\nstates *q0,q1;\ntransitions\n{\n"
            + "\tq0,a : q1;\n\tq1,a : q0;\n\tq0,b : q0;\n\tq1,b : q1;\n}\nfa_end;\n";

    @Test
    void import_drawsParsedFAAndRefusesBadFile() throws Exception {
        openEvenA();
        FA old = panel.getFa();
        // A transition is selected first, so the checks below show that import clears the
        // selection.
        click(old.getTransition(old.getStartingState(), 'a'));
        File file = Files.writeString(dir.resolve("even.txt"), EVEN_A).toFile();
        menu("File", "Import FA");
        answer("Warning 102", "OK");
        choose(file);
        assertTrue(answer("Message", "OK").startsWith("FA successfully imported."));
        FA fa = panel.getFa();
        assertNotSame(old, fa);
        assertEquals("EvenA", fa.getName());
        assertEquals("dfa", WorkSpacePanel.getFaType());
        assertEquals(2, fa.getStateCount());
        assertTrue(fa.getStartingState().getAcceptFlag());
        assertEquals("q0", fa.getTransition(fa.getStateAt(1), 'a').getDestination().getName());
        assertNull(panel.getSelectedTransition());
        assertNull(panel.getSelectedState());

        // Save File after an import goes through the chooser, not straight to a path.
        File saved = dir.resolve("imported.fa").toFile();
        menu("File", "Save File");
        choose(saved);
        assertEquals("FA successfully saved to " + saved.getAbsolutePath(), answer("Message", "OK"));

        // The three bad inputs are a wrong header word, a file cut off after the name, and an
        // epsilon transition in a DFA. Each gives Error 103 with its own reason and leaves the
        // imported FA on the canvas.
        String[][] bad = {{EVEN_A.replace("FASPEC", "FASPEX"), "Invalid file.\n"}, {"FASPEC\nfa EvenA;\n", "Invalid file.\n"},
                {EVEN_A.replace("q1,b", "q1,\\e"), "Error reading FA specifications.\n* Invalid transition function.\n"}};
        for (String[] b : bad) {
            menu("File", "Import FA");
            answer("Warning 102", "OK");
            choose(Files.writeString(dir.resolve("bad.txt"), b[0]).toFile());
            assertEquals("Cannot import file.\n" + b[1], answer("Error 103", "OK"));
            assertSame(fa, panel.getFa());
        }
    }

    @Test
    void export_typesGeneralFAThenWritesFaspec() throws Exception {
        // For type fa, Export first shows a question that names DFA. Yes takes it, so the written
        // text equals EVEN_A, type dfa included.
        show(evenA(), "fa");
        File file = dir.resolve("even.txt").toFile();
        menu("File", "Export FA");
        assertTrue(answer("Finite Automaton Type", "Yes").contains("set as a DFA"));
        choose(file);
        assertEquals("FA successfully exported to " + file.getAbsolutePath(), answer("Message", "OK"));
        assertEquals(EVEN_A, Files.readString(file.toPath()));
    }

    @Test
    void about_showsMessage() throws Exception {
        menu("Help", "About");
        assertTrue(answer("Message", "OK").startsWith("Graphical Finite Automata Editor"));
    }

    @Test
    @SuppressWarnings("removal")
    void exit_asksToSaveThenExits() throws Exception {
        FA fa = show(evenA(), "dfa");
        // Holds the status passed to System.exit; -1 means no exit was attempted.
        int[] exitStatus = {-1};
        // The manager permits everything but records and blocks exit, so the JVM running the tests
        // keeps going. The suppression covers the API being deprecated for removal.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // A window-closing event raises the same Warning 107 as File > Exit. Cancel keeps the
            // frame and the FA.
            act(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
            answer("Warning 107", "Cancel");
            assertEquals(-1, exitStatus[0]);
            assertTrue(frame.isShowing());
            assertNotNull(panel.getFa());
            fa.deleteTransition(fa.getTransition(q1, 'b'));
            menu("File", "Exit");
            answer("Warning 107", "Yes");
            // Yes attempts a save, and Error 202 stops the exit.
            answer("Error 202", "OK");
            assertEquals(-1, exitStatus[0]);
            menu("File", "Exit");
            // No exits with status 0, which checkExit records.
            answer("Warning 107", "No");
        } finally {
            // Removed in finally so later tests are unaffected even if an assertion fails.
            System.setSecurityManager(null);
        }
        assertEquals(0, exitStatus[0]);
    }
}
