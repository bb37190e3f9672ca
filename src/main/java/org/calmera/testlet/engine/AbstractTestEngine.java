/*
 * Command-line test runner: runEngine sets the flag options, calls the subclass's initialize(),
 * then loads and runs each named testlet in argument order. Public no-argument test methods are
 * invoked by reflection, and the engine itself, as TestResultListener, counts and prints each
 * outcome. All text goes through the abstract output(String), and the counters are shared state
 * reset per testlet and read by subclasses afterwards.
 */
package org.calmera.testlet.engine;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.calmera.testlet.TestFailedException;
import org.calmera.testlet.TestResultListener;
import org.calmera.testlet.Testlet;
import org.calmera.testlet.TestletContext;
import org.calmera.testlet.TestletException;

/**
 * Runs testlets and reports each test's outcome through output(String). Options: --banner,
 * --success and --trace; any other argument names a testlet class.
 */
public abstract class AbstractTestEngine
    implements TestResultListener
{
    protected boolean          m_showBanner;
    protected boolean          m_showSuccess;
    protected boolean          m_showTrace;
    /**
     * Counts of the testlet being run, or last run.
     */
    protected int              m_passed;
    protected int              m_failed;
    protected int              m_errors;

    protected abstract void initialize();

    public abstract void output( String output );

    public void runEngine( final String args[] )
    {
        final ArrayList names = new ArrayList();
        for( int i = 0; i < args.length; i++ )
        {
            if( "--banner".equals( args[ i ] ) ) m_showBanner = true;
            else if( "--success".equals( args[ i ] ) ) m_showSuccess = true;
            else if( "--trace".equals( args[ i ] ) ) m_showTrace = true;
            else names.add( args[ i ] );
        }

        // Called once, after every flag is set and before any testlet runs.
        initialize();

        for( int i = 0; i < names.size(); i++ )
        {
            processTestlet( (String)names.get( i ) );
        }
    }

    /**
     * Loads the named class as a testlet with no init parameters and runs it. A class that does
     * not load is reported and the engine goes on.
     */
    public void processTestlet( final String name )
    {
        try
        {
            // The name serves as both test name and class name, with null for the init parameter
            // table.
            final Testlet testlet = TestletFactory.getInstance( name, name, null, this );
            processTestlet( testlet, testlet.getContext() );
        }
        catch( final TestletException e )
        {
            output( "Failed to load testlet '" + name + "': " + e.getMessage() + "\n" );
        }
    }

    public void processTestlet( final Testlet testlet, final TestletContext context )
    {
        testletPreamble( testlet, context );
        // Reset after the preamble and before any test, so the summary and subclasses see this
        // testlet's counts only.
        m_passed = 0;
        m_failed = 0;
        m_errors = 0;

        // getMethods returns public methods, inherited ones included, in no set order, so tests
        // cannot rely on a sequence.
        final Method[] methods = testlet.getClass().getMethods();
        for( int i = 0; i < methods.length; i++ )
        {
            final String name = methods[ i ].getName();
            // Run whatever the return type; methods with parameters or another name are skipped.
            if( !name.startsWith( "test" ) || 0 != methods[ i ].getParameterTypes().length )
            {
                continue;
            }

            try
            {
                methods[ i ].invoke( testlet );
                testPassed( name );
            }
            catch( final InvocationTargetException e )
            {
                // TestFailedException from the test counts as a failure; any other throwable, such
                // as a NullPointerException, as an error.
                final Throwable cause = e.getTargetException();
                if( cause instanceof TestFailedException )
                {
                    testFailed( name, (TestFailedException)cause );
                }
                else
                {
                    testError( name, cause );
                }
            }
            catch( final IllegalAccessException e )
            {
                testError( name, e );
            }
        }

        // Five passes, one failure and two errors print Passed: 5  Failed: 1  Errors: 2.
        output( "Passed: " + m_passed + "  Failed: " + m_failed + "  Errors: " + m_errors + "\n" );
    }

    protected void testletPreamble( final Testlet testlet, final TestletContext context )
    {
        // Printed before the counters are reset, only with --banner.
        if( m_showBanner )
        {
            output( "Testlet: " + context.getTestName() + "\n" );
        }
    }

    public void testPassed( final String name )
    {
        m_passed++;
        if( m_showSuccess )
        {
            output( "Passed: " + name + "\n" );
        }
    }

    public void testFailed( final String name, final TestFailedException failure )
    {
        m_failed++;
        // Failures always print, while passes need --success; traces need --trace.
        output( "Failed: " + name + ": " + failure.getMessage() + "\n" );
        outputTrace( failure );
    }

    public void testError( final String name, final Throwable error )
    {
        m_errors++;
        output( "Error: " + name + ": " + error + "\n" );
        outputTrace( error );
    }

    private void outputTrace( final Throwable throwable )
    {
        if( m_showTrace )
        {
            final StringWriter trace = new StringWriter();
            // Collected into a string so the trace also goes through output.
            throwable.printStackTrace( new PrintWriter( trace ) );
            output( trace.toString() );
        }
    }
}
