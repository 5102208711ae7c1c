/*
 * Stores the event receiver handed to its registration method in a field and logs a message
 * confirming the registration.
 */
package analytics.breadcrumbs;

public class FirebaseBreadcrumbReceiver implements o9.b_2, p9.b_2 {

    private p9.a_2 eventReceiver;

    @Override
    public void a(p9.a_2 eventReceiver) {
        this.eventReceiver = eventReceiver;
        n9.f_2.f().b("Registered Firebase Analytics event receiver for breadcrumbs");
    }
}
