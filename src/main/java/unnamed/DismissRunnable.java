/*
 * Closes its SplashDialog when run; SplashDialog.show posts one with a 3000 ms delay to end the
 * splash screen.
 */
package unnamed;

final class DismissRunnable implements Runnable {

    final SplashDialog owner;

    DismissRunnable(SplashDialog aOwner) {
        owner = aOwner;
    }

    @Override
    public void run() {
        this.owner.dismiss();
    }

}
