/*
 * Builds an AWT window where a user types a testlet name into a text field and runs it by pressing
 * Enter or the Go button, with all results shown in a read-only text area. Output is appended to a
 * buffer, and the whole text area is redrawn from that buffer on each call, so the buffer must
 * exist before any output. One shared listener copies the four checkbox states into the banner,
 * success, trace and clear-on-run flags. Before each run, testletPreamble can empty the buffer.
 * Closing the window or pressing Exit ends the JVM.
 */
package org.calmera.testlet.engine;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Container;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.calmera.testlet.TestResultListener;
import org.calmera.testlet.Testlet;
import org.calmera.testlet.TestletContext;

public class AwtTestEngine
    extends AbstractTestEngine
    implements TestResultListener
{
    /**
     * Holds all text shown so far. Clearing it and then calling output empties the display.
     */
    protected StringBuffer     m_textData;
    protected TextField        m_txtTestlet;
    protected TextArea         m_taOutput;
    /**
     * Starts true, so the clear checkbox is created ticked.
     */
    protected boolean          m_clearTextOnRun = true;
    protected Checkbox         m_bannerCheckBox;
    protected Checkbox         m_successCheckBox;
    protected Checkbox         m_traceCheckBox;
    protected Checkbox         m_clearCheckBox;

    /** 
     * The actionlistener that simply runs the test 
     */ 
    private class RunTestActionListener implements ActionListener 
    { 
        /**
         * Reads the field at the moment of the event, so Enter and the Go button run whatever name
         * is typed at that time.
         */
        public void actionPerformed(ActionEvent e) 
        {
            processTestlet( m_txtTestlet.getText() );
        } 
    }

    /**
     * Called when close button for main window clicked 
     */
    private class CloseWindowListener
        extends WindowAdapter
    {
        public void windowClosing( final WindowEvent e )
        {
            // Ends the whole JVM, not just this window, the same as the Exit button.
            System.exit( 0 );
        }
    }

    /**
     * Listener that does something when checkboxes are selected 
     */
    private class OptionItemListener
        implements ItemListener
    { 
        public void itemStateChanged( final ItemEvent e )
        {
            // Reads all four boxes on any change rather than only the box in the event, so every
            // flag always matches its box.
            m_showTrace = m_traceCheckBox.getState();
            m_showBanner = m_bannerCheckBox.getState();
            m_showSuccess = m_successCheckBox.getState();
            m_clearTextOnRun = m_clearCheckBox.getState();
        }
    }

    /**
     * Exits the application when the exit button is pressed
     */
    private class ExitActionListener implements ActionListener 
    {
        public void actionPerformed(ActionEvent e) 
        {
            System.exit(0);
        }
    }

    /**
     * Lays out nine grid rows: the title in row 0, the name field in columns 0 to 2 of row 1 with
     * Go in column 3, the output area in rows 2 to 6, the options in row 7 and Exit in row 8.
     */
    protected void initialize() 
    {
        // Must be created before any output call, because output appends to it.
        m_textData = new StringBuffer();

        final Frame frame = new Frame("Java Testlet Engine");
        frame.setLayout(new GridBagLayout());

        final GridBagConstraints c1 = new GridBagConstraints();
        c1.fill = GridBagConstraints.NONE;
        c1.gridx = 0;
        c1.gridy = 0;
        // The title spans all five columns, and fill NONE keeps the label at its own size instead
        // of stretching it.
        c1.gridwidth = 5;
        c1.gridheight = 1;
        c1.weightx = 1.0;
        c1.weighty = 0.0;
        c1.ipadx = 5;
        c1.ipady = 5;
        c1.insets.top = 5;
        c1.insets.bottom = 5;
        c1.insets.left = 5;
        c1.insets.right = 5;
        final Label titleLabel = new Label();
        frame.add(titleLabel,c1);
        titleLabel.setText("Testlet GUI Frontend");
        titleLabel.setFont(new Font("Dialog", Font.BOLD, 16));

        final GridBagConstraints c2 = new GridBagConstraints();
        c2.fill = GridBagConstraints.BOTH;
        c2.gridx = 0;
        c2.gridy = 1;
        c2.gridwidth = 3;
        c2.gridheight = 1;
        c2.weightx = 1.0;
        c2.weighty = 0.0;
        c2.ipadx = 5;
        c2.ipady = 5;
        c2.insets.top = 5;
        c2.insets.bottom = 5;
        c2.insets.left = 5;
        c2.insets.right = 5;
        m_txtTestlet = new TextField();
        frame.add(m_txtTestlet,c2);
        m_txtTestlet.setText("");
        // A TextField fires an action event when Enter is pressed, so typing a name and pressing
        // Enter runs it.
        m_txtTestlet.addActionListener(new RunTestActionListener());

        final GridBagConstraints c3 = new GridBagConstraints();
        c3.fill = GridBagConstraints.NONE;
        c3.gridx = 3;
        c3.gridy = 1;
        c3.gridwidth = 1;
        c3.gridheight = 1;
        // Because weightx is 0, extra width goes to the text field and not to the Go button.
        c3.weightx = 0.0;
        c3.weighty = 0.0;
        c3.ipadx = 3;
        c3.ipady = 3;
        c3.insets.top = 5;
        c3.insets.bottom = 5;
        c3.insets.left = 0;
        c3.insets.right = 5;
        final Button goButton = new Button("Go");
        frame.add(goButton,c3);
        goButton.addActionListener(new RunTestActionListener());

        final GridBagConstraints c4 = new GridBagConstraints();
        c4.fill = GridBagConstraints.BOTH;
        c4.gridx = 0;
        c4.gridy = 2;
        c4.gridwidth = 5;
        c4.gridheight = 5;
        c4.weightx = 1.0;
        // Both this area and the option row have weighty 1.0, so they share any extra height.
        c4.weighty = 1.0;
        c4.ipadx = 5;
        c4.ipady = 5;
        c4.insets.top = 0;
        c4.insets.bottom = 5;
        c4.insets.left = 5;
        c4.insets.right = 5;
        m_taOutput = new TextArea();
        frame.add(m_taOutput,c4);
        // Users cannot type here. Text arrives only through output.
        m_taOutput.setEditable(false);

        final GridBagConstraints c6 = new GridBagConstraints();
        c6.fill = GridBagConstraints.BOTH;
        c6.gridx = 0;
        c6.gridy = 7;
        c6.gridwidth = 5;
        c6.gridheight = 1;
        c6.weightx = 0.0;
        c6.weighty = 1.0;
        c6.ipadx = 5;
        c6.ipady = 5;
        c6.insets.top = 0;
        c6.insets.bottom = 0;
        c6.insets.left = 5;
        c6.insets.right = 5;
        final Container optionPanel = new Panel();
        frame.add(optionPanel,c6);
        // One row of four equal cells, one for each checkbox.
        optionPanel.setLayout(new GridLayout(1,4));

        final OptionItemListener optionListener = new OptionItemListener();
        // Initial states come from the inherited flags, so the boxes start in step with the
        // engine's settings.
        m_bannerCheckBox = new Checkbox("Show Banner", m_showBanner);
        m_bannerCheckBox.addItemListener(optionListener);
        optionPanel.add(m_bannerCheckBox);
        m_successCheckBox = new Checkbox("Show Success", m_showSuccess);
        m_successCheckBox.addItemListener(optionListener);
        optionPanel.add(m_successCheckBox);
        m_traceCheckBox = new Checkbox("Show Traces", m_showTrace);
        m_traceCheckBox.addItemListener(optionListener);
        optionPanel.add(m_traceCheckBox);
        m_clearCheckBox = new Checkbox("Clear text on Run", m_clearTextOnRun);
        m_clearCheckBox.addItemListener(optionListener);
        optionPanel.add(m_clearCheckBox);

        final GridBagConstraints c7 = new GridBagConstraints();
        c7.fill = GridBagConstraints.BOTH;
        c7.gridx = 0;
        c7.gridy = 8;
        c7.gridwidth = 5;
        c7.gridheight = 1;
        c7.weightx = 0.0;
        c7.weighty = 0.0;
        c7.ipadx = 0;
        c7.ipady = 0;
        c7.insets.top = 0;
        c7.insets.bottom = 0;
        c7.insets.left = 0;
        c7.insets.right = 0;
        final Container exitPanel = new Panel();
        frame.add(exitPanel,c7);

        final Button exitButton = new Button("Exit");
        exitPanel.add(exitButton);
        exitButton.addActionListener(new ExitActionListener());

        frame.setSize(400,200);
        // pack resizes the frame to its preferred size, which replaces the 400 by 200 size set
        // just before.
        frame.pack();

        frame.show();
        frame.addWindowListener( new CloseWindowListener() );
    }

    public static void main( final String args[] )
    {
        final AwtTestEngine testEngine = new AwtTestEngine();
        testEngine.runEngine( args );
    }
        
    public void output( final String output ) 
    {
        // Each call rewrites the entire area from the buffer, so the work grows with the total
        // text collected so far.
        m_textData.append( output );
        m_taOutput.setText( m_textData.toString() );
    }

    protected void testletPreamble( final Testlet testlet, final TestletContext context ) 
    {
        if( m_clearTextOnRun )
        {
            // Emptied before the inherited preamble runs, so anything the preamble writes becomes
            // the start of the new run's text.
            m_textData.setLength( 0 );
            // Pushes the now-empty buffer to the text area, which would otherwise keep showing the
            // old text until the next output.
            output("");
        }

        super.testletPreamble( testlet, context );
    }
}
