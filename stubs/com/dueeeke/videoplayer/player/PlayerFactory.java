// Stand-in for DKVideoPlayer 3.2: names the decoder a VideoView would play with (this stand-in decodes nothing).
package com.dueeeke.videoplayer.player;

public abstract class PlayerFactory {
}
