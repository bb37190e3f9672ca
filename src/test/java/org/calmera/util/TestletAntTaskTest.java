/*
 * Runs TestletAntTask on a real Ant project and checks that a passing testlet lets the build go on
 * while a failing one ends it with a BuildException.
 */
package org.calmera.util;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Test;

public class TestletAntTaskTest
{
    private static TestletAntTask task( final String classname )
    {
        final Project project = new Project();
        project.init();
        // Set on each task's project; the counts below show it reaching the sample testlet as an
        // init parameter.
        project.setProperty( "oink", "true" );
        final TestletAntTask task = new TestletAntTask();
        task.setProject( project );
        task.setClassname( classname );
        return task;
    }

    @Test
    public void failingTestletFailsTheBuildAndPassingOneDoesNot()
    {
        final PrintStream out = System.out;
        final ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Captured because the engine writes to standard out; restored in finally.
        System.setOut( new PrintStream( captured, true ) );
        try
        {
            task( "org.calmera.tests.Test1" ).execute();
            assertTrue( captured.toString().contains( "\tPASSED" ) );

            final BuildException e = assertThrows( BuildException.class,
                                                   task( "org.calmera.testlet.sample.SampleTestlet" )::execute );
            // The build message carries the engine's counts of failures and errors.
            assertTrue( e.getMessage().contains( "1 failed and 1 errors" ) );
            // With oink=true only testFailBecauseOfNullPtr is an error; testTestParameter passes.
            assertTrue( captured.toString().contains( "Passed: 6  Failed: 1  Errors: 1\n" ) );
        }
        finally
        {
            System.setOut( out );
        }
    }
}
