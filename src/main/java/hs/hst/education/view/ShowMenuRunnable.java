package hs.hst.education.view;

/**
 * Posted with a delay so that the menu of the listener's view shows again.
 */
class ShowMenuRunnable implements Runnable{

	final MenuItemClickListener owner;

	ShowMenuRunnable(MenuItemClickListener ref0){ owner = ref0; }

	@Override
	public void run(){
		owner.menuView.show();
	}
}
