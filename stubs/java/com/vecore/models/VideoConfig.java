// Stands in for the video SDK's VideoConfig: encoding parameters of an export, and the size and
// duration that VirtualVideo.getMediaInfo reads from a file.
package com.vecore.models;

public class VideoConfig {
    private int videoWidth;
    private int videoHeight;
    private float duration;
    private int videoBitRate = 4000000;
    private int audioNumChannels = 2;
    private int audioSampleRate = 44100;
    private int audioBitrate = 128000;

    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setVideoEncodingBitRate(int bitRate) {
        videoBitRate = bitRate;
    }

    public void setAudioEncodingParameters(int numChannels, int sampleRate, int bitrate) {
        audioNumChannels = numChannels;
        audioSampleRate = sampleRate;
        audioBitrate = bitrate;
    }

    public int getAudioNumChannels() {
        return audioNumChannels;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    @Override
    public String toString() {
        return "VideoConfig{" + videoWidth + "x" + videoHeight + ", " + duration + "s, video " + videoBitRate
                + "bps, audio " + audioNumChannels + "ch " + audioSampleRate + "Hz " + audioBitrate + "bps}";
    }
}
