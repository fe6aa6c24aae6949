sao
- Delay -
active:false
- Duration -
lowMin:1000
lowMax:1000
- Count -
min:0
max:60
- Emission -
lowMin:0
lowMax:0
highMin:12
highMax:12
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Life -
lowMin:0
lowMax:0
highMin:4000
highMax:5000
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Life Offset -
active:false
- X Offset -
active:true
lowMin:360
lowMax:360
highMin:0
highMax:0
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Y Offset -
active:true
lowMin:640
lowMax:640
highMin:0
highMax:0
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Spawn Shape -
shape:square
- Spawn Width -
lowMin:0
lowMax:0
highMin:720
highMax:720
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Spawn Height -
lowMin:0
lowMax:0
highMin:1280
highMax:1280
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Scale -
lowMin:0
lowMax:0
highMin:10
highMax:16
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Velocity -
active:true
lowMin:0
lowMax:0
highMin:120
highMax:200
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Angle -
active:true
lowMin:0
lowMax:0
highMin:260
highMax:280
relative:false
scalingCount:1
scaling0:1
timelineCount:1
timeline0:0
- Rotation -
active:false
- Wind -
active:false
- Gravity -
active:false
- Tint -
colorsCount:3
colors0:1
colors1:1
colors2:1
timelineCount:1
timeline0:0
- Transparency -
lowMin:0
lowMax:0
highMin:1
highMax:1
relative:false
scalingCount:2
scaling0:1
scaling1:0
timelineCount:2
timeline0:0
timeline1:1
- Options -
attached:false
continuous:true
aligned:false
additive:false
behind:false
- Image Path -
sao.png
