/*
 * Posted after the server accepts a nickname. It walks back through the task and listener chain to
 * MyRankRow and rewrites that row's nickname label.
 */
package unnamed;

final class SetNicknameLabelRunnable implements Runnable {
    final UpdateNicknameTask task;
    private final String nickname;

    SetNicknameLabelRunnable(UpdateNicknameTask task, String nickname) {
        this.task = task;
        this.nickname = nickname;
    }

    @Override
    public final void run() {
        task.task.listener.row.nicknameLabel.setText("昵称：" + nickname);
    }
}
