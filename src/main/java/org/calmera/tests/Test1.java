/*
 * Testlet with no members of its own; everything comes from AbstractTestlet.
 */
package org.calmera.tests;

import org.calmera.testlet.AbstractTestlet;

public class Test1
    extends AbstractTestlet
{
}
