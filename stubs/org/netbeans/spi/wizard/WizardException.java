/* Stand-in for the wizard library's exception. */
package org.netbeans.spi.wizard;

public class WizardException extends Exception {
}
