package app.listener;

public interface ItemClickListener {
    void onItemClick(int position);
}
