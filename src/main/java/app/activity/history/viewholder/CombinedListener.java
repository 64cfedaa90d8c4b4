/*
 * One type that carries MessageViewHolder's retry, voice-item and card-click callbacks together.
 */
package app.activity.history.viewholder;

public interface CombinedListener extends MessageViewHolder.OnRetryListener, MessageViewHolder.OnVoiceItemClickListener, MessageViewHolder.OnCardClickListener {
}
